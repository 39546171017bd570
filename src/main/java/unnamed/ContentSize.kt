package unnamed

/** ContentBlock's public size type: the same steps as [ContentBlockSize]. */
typealias ContentSize = ContentBlockSize
