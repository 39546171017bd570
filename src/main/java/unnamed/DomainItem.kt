package unnamed

/** One domain (category) of a partner, offered when the typed id is not a valid e-mail address. */
class DomainItem {
    var domainId: String = ""
    var domainName: String = ""
}
