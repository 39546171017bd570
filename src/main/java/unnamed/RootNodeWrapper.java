/*
 * Applies structural edits to a LayoutTreeNode tree: moves, removals and insertions act on the
 * children of the node returned by peek(), while clearing empties the root passed to the
 * constructor.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class RootNodeWrapper extends ArrayStack<LayoutTreeNode> {
        @Override
        public void onStart() {
            // After the base start, the root's owner, if there is one, is told that changes were
            // applied.
            super.onStart();
            NodeOwner owner = getInitialValue().getNodeOwner();
            if (owner != null) {
                owner.onChangesApplied();
            }
        }

        public RootNodeWrapper(@NotNull LayoutTreeNode root) {
            super(root);
        }

        @Override
        public void moveNode(int from, int to, int count) {
            peek().moveChildren(from, to, count);
        }

        @Override
        public void removeRange(int index, int count) {
            peek().removeChildren(index, count);
        }

        @Override
        public void onCleared() {
            getInitialValue().removeAllChildren();
        }

        @Override
        public void insertNode(int index, @NotNull LayoutTreeNode instance) {
            peek().insertChild(index, instance);
        }

        /**
         * Nothing is done here because insertNode already performs the insertion.
         */
        @Override
        public void onNodeInserted(int index, @NotNull LayoutTreeNode instance) {
        }
    }
