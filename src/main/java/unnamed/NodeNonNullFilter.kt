package unnamed

/**
 * Matches nodes for which an entity is found.
 */
private object NodeNonNullFilter : Function1<TreeNode, Boolean> {
    /**
     * True for any found entity, whether or not its configuration is enabled.
     */
    override fun invoke(node: TreeNode): Boolean = NodeSemantics.findEntity(node) != null
}
