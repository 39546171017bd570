/*
 * Declares position-based list edits: a move check, move, swap and single removal.
 */
package unnamed;

public interface ListEditor {

  boolean canMove(int start, int end);

  void moveItem(int start, int end);

  void swapItems(int start, int end);

  void remove(int position);
}
