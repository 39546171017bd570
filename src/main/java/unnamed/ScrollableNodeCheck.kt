package unnamed

/**
 * Matches nodes whose entity has an enabled configuration.
 */
private object ScrollableNodeCheck :
    Function1<TreeNode, Boolean> {
    /**
     * False when no entity or no configuration is found. The lambda's node shadows the parameter.
     */
    override fun invoke(node: TreeNode): Boolean = run {
        NodeSemantics.findEntity(node)?.let { node ->
            EntityConfigs.configurationOf(node)
        }
    }?.isEnabled() ?: false
}
