package unnamed

/** What a shared doctor profile carries: the text of the message and its subject. */
class ShareInfoModel(val text: String, val subject: String)
