/*
 * Stores one row's nonzero coefficients as a singly linked list threaded through three parallel
 * arrays: variableIds and values hold each entry, and nextIndices links slots in ascending id
 * order starting at head. put overwrites or inserts, add accumulates and unlinks entries whose sum
 * falls within EPSILON of zero, and removeVariable unlinks an entry; these three adjust size and
 * each variable's usageInRowCount as they go. Freed slots are reused through tail and full, and
 * the arrays double when no free slot is found. Position-based reads walk the list from head, so
 * they cost linear time.
 */
package unnamed;

import java.util.Arrays;

// Sparse row storage kept as a linked list over parallel arrays, ordered by variable id.
public class ArrayLinkedVariables implements LinearRow.Variables {
  /**
   * Magnitude below which add treats an increment, or a resulting sum, as zero; with 0.001, adding
   * 0.0005 is ignored outright. It is static and not final, so it is shared by every instance.
   */
  public static float EPSILON = 0.001f;
  /**
   * Number of linked entries; every traversal also stops after size steps, so it bounds each loop.
   */
  public int size;
  /**
   * Current array length, starting at 8 and doubled on each growth.
   */
  public int capacity;
  /**
   * Cleared by removeVariable when the removed variable is this one.
   */
  public RowVariable pivotCandidate;
  /**
   * Variable id per slot; -1 marks a slot freed by removeVariable, which is what the slot search
   * looks for. Never-used slots hold 0 from array creation.
   */
  public int[] variableIds;
  /**
   * Slot of the next entry in ascending id order; -1 ends the list.
   */
  public int[] nextIndices;
  /**
   * First slot of the list, or -1 when the list is empty.
   */
  public int head;
  /**
   * Set once tail reaches the last slot or size reaches the array length; after that tail names a
   * freed slot rather than the next unused one.
   */
  public boolean full;
  /**
   * While not full, the last slot handed out in sequence, so tail + 1 is the next fresh slot; once
   * full, the slot most recently freed.
   */
  public int tail;
  public float[] values;
  /**
   * Owner passed to addToRow and removeFromRow when entries join or leave.
   */
  public final LinearRow row;

  /**
   * Maps ids back to variables through entries[id]; used by clear, getVariable and toString.
   */
  public final PoolRegistry cache;

  /**
   * Sets the coefficient of variable to value, replacing any existing entry; a zero value removes
   * the entry instead and detaches it from the row.
   */
  @Override
  public final void put(final RowVariable variable, final float value) {
    if (value == 0.0f) {
      this.removeVariable(variable, true);
      return;
    }
    int current = this.head;
    // An empty list always takes slot 0 and makes it the whole list.
    if (current == -1) {
      this.head = 0;
      this.values[0] = value;
      this.variableIds[0] = variable.id;
      this.nextIndices[0] = -1;
      ++variable.usageInRowCount;
      variable.addToRow(this.row);
      ++this.size;
      if (!this.full) {
        this.tail++;
        if (this.tail >= this.variableIds.length) {
          this.full = true;
          this.tail = this.variableIds.length - 1;
        }
      }
      return;
    }
    // previous ends as the last slot with a smaller id, so the new entry goes right after it; it
    // stays -1 when every id is larger, meaning insertion at head. Example: with ids 2 -> 5 -> 9,
    // inserting 7 leaves previous at the slot holding 5.
    int previous = -1;
    for (int counter = 0; current != -1 && counter < this.size; ++counter) {
      if (this.variableIds[current] == variable.id) {
        this.values[current] = value;
        return;
      }
      if (this.variableIds[current] < variable.id) {
        previous = current;
      }
      current = this.nextIndices[current];
    }
    int availableIndex;
    // When full, the slot named by tail is reused only if it was freed (id -1); otherwise the
    // length is used to mean no slot found yet.
    if (this.full) {
      availableIndex = this.tail;
      if (this.variableIds[availableIndex] != -1) {
        availableIndex = this.variableIds.length;
      }
    }
    else {
      availableIndex = this.tail + 1;
    }
    // Fallback linear scan for a freed slot, tried only when there are fewer entries than slots.
    if (availableIndex >= this.variableIds.length && this.size < this.variableIds.length) {
      for (int i = 0; i < this.variableIds.length; ++i) {
        if (this.variableIds[i] == -1) {
          availableIndex = i;
          break;
        }
      }
    }
    // No free slot: double the arrays and use the first new slot. Example: length 8 grows to 16,
    // the entry goes to slot 8, and tail is set to 7 so the increment below moves it to 8.
    if (availableIndex >= this.variableIds.length) {
      availableIndex = this.variableIds.length;
      this.capacity *= 2;
      this.full = false;
      this.tail = availableIndex - 1;
      this.values = Arrays.copyOf(this.values, this.capacity);
      this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
      this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
    }
    this.variableIds[availableIndex] = variable.id;
    this.values[availableIndex] = value;
    if (previous != -1) {
      this.nextIndices[availableIndex] = this.nextIndices[previous];
      this.nextIndices[previous] = availableIndex;
    }
    else {
      this.nextIndices[availableIndex] = this.head;
      this.head = availableIndex;
    }
    ++variable.usageInRowCount;
    variable.addToRow(this.row);
    ++this.size;
    if (!this.full) {
      this.tail++;
    }
    // A list using every slot is marked full so later inserts look for freed slots first.
    if (this.size >= this.variableIds.length) {
      this.full = true;
    }
    if (this.tail >= this.variableIds.length) {
      this.full = true;
      this.tail = this.variableIds.length - 1;
    }
  }

  /**
   * Substitutes definition into this row: reads this row's coefficient c of definition.variable,
   * removes that variable, then adds each term of definition scaled by c. Example: this row holds
   * 3·x and definition has terms 2·y and -1·z; x is removed and 6·y and -3·z are added. When x is
   * absent c is 0, so every scaled add falls below EPSILON and is ignored. Returns c.
   */
  @Override
  public float updateFromRow(final LinearRow definition, final boolean removeFromDefinition) {
    final float value = this.getValue(definition.variable);
    this.removeVariable(definition.variable, removeFromDefinition);
    final LinearRow.Variables variables = definition.variables;
    for (int size = variables.getSize(), i = 0; i < size; ++i) {
      final RowVariable variable = variables.getVariable(i);
      this.add(variable, variables.getValue(variable) * value, removeFromDefinition);
    }
    return value;
  }

  /**
   * Linear walk from head; an absent variable reads as 0.
   */
  @Override
  public final float getValue(final RowVariable variable) {
    for (int current = this.head, counter = 0; current != -1 && counter < this.size; ++counter, current = this.nextIndices[current]) {
      if (this.variableIds[current] == variable.id) {
        return this.values[current];
      }
    }
    return 0.0f;
  }

  /**
   * Accumulate the value to the given variable. The value could be positive or negative
   * @param variable target variable
   * @param value 	   accumulation value
   * @param removeFromDefinition whether the variable is detached from this row when its value drops to zero
   */
  @Override
  public void add(final RowVariable variable, final float value, final boolean removeFromDefinition) {
    // Increments within plus or minus EPSILON are dropped, so tiny additions never create entries.
    final float epsilon = ArrayLinkedVariables.EPSILON;
    if (value > -epsilon && value < epsilon) {
      return;
    }
    int current = this.head;
    if (current == -1) {
      this.head = 0;
      this.values[0] = value;
      this.variableIds[0] = variable.id;
      this.nextIndices[0] = -1;
      ++variable.usageInRowCount;
      variable.addToRow(this.row);
      ++this.size;
      if (!this.full) {
        this.tail++;
        if (this.tail >= this.variableIds.length) {
          this.full = true;
          this.tail = this.variableIds.length - 1;
        }
      }
      return;
    }
    int previous = -1;
    for (int counter = 0; current != -1 && counter < this.size; ++counter) {
      if (this.variableIds[current] == variable.id) {
        float newValue = this.values[current] + value;
        final float epsilon2 = ArrayLinkedVariables.EPSILON;
        // A sum near zero is snapped to exactly zero, e.g. 0.5 + -0.4995 = 0.0005 becomes 0 and
        // the entry is unlinked below.
        if (newValue > -epsilon2 && newValue < epsilon2) {
          newValue = 0.0f;
        }
        this.values[current] = newValue;
        if (newValue == 0.0f) {
          if (current == this.head) {
            this.head = this.nextIndices[current];
          }
          else {
            this.nextIndices[previous] = this.nextIndices[current];
          }
          if (removeFromDefinition) {
            variable.removeFromRow(this.row);
          }
          // When full, remember the unlinked slot as tail so the next insert tries it first.
          if (this.full) {
            this.tail = current;
          }
          --variable.usageInRowCount;
          --this.size;
        }
        return;
      }
      if (this.variableIds[current] < variable.id) {
        previous = current;
      }
      current = this.nextIndices[current];
    }
    // Same slot choice and growth steps as in put.
    int availableIndex;
    if (this.full) {
      availableIndex = this.tail;
      if (this.variableIds[availableIndex] != -1) {
        availableIndex = this.variableIds.length;
      }
    }
    else {
      availableIndex = this.tail + 1;
    }
    if (availableIndex >= this.variableIds.length && this.size < this.variableIds.length) {
      for (int i = 0; i < this.variableIds.length; ++i) {
        if (this.variableIds[i] == -1) {
          availableIndex = i;
          break;
        }
      }
    }
    if (availableIndex >= this.variableIds.length) {
      availableIndex = this.variableIds.length;
      this.capacity *= 2;
      this.full = false;
      this.tail = availableIndex - 1;
      this.values = Arrays.copyOf(this.values, this.capacity);
      this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
      this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
    }
    this.variableIds[availableIndex] = variable.id;
    this.values[availableIndex] = value;
    if (previous != -1) {
      this.nextIndices[availableIndex] = this.nextIndices[previous];
      this.nextIndices[previous] = availableIndex;
    }
    else {
      this.nextIndices[availableIndex] = this.head;
      this.head = availableIndex;
    }
    ++variable.usageInRowCount;
    variable.addToRow(this.row);
    ++this.size;
    if (!this.full) {
      this.tail++;
    }
    if (this.tail >= this.variableIds.length) {
      this.full = true;
      this.tail = this.variableIds.length - 1;
    }
  }

  /**
   * Starts with 8 slots and an empty list (head and tail -1).
   */
  public ArrayLinkedVariables(final LinearRow row, final PoolRegistry cache) {
    super();
    this.size = 0;
    this.capacity = 8;
    this.pivotCandidate = null;
    final int n = this.capacity;
    this.variableIds = new int[n];
    this.nextIndices = new int[n];
    this.values = new float[n];
    this.head = -1;
    this.tail = -1;
    this.full = false;
    this.row = row;
    this.cache = cache;
  }

  /**
   * Detaches each listed variable from the row via the cache lookup, then resets the list; array
   * contents and capacity are kept and usageInRowCount is not changed.
   */
  @Override
  public final void clear() {
    for (int current = this.head, counter = 0; current != -1 && counter < this.size; ++counter, current = this.nextIndices[current]) {
      final RowVariable variable = this.cache.entries[this.variableIds[current]];
      if (variable != null) {
        variable.removeFromRow(this.row);
      }
    }
    this.head = -1;
    this.tail = -1;
    this.full = false;
    this.size = 0;
  }

  @Override
  public int getSize() {
    return this.size;
  }

  /**
   * Divides each coefficient in place; an amount of 0 yields infinities or NaN under float rules.
   */
  @Override
  public void divideByAmount(final float amount) {
    for (int current = this.head, counter = 0; current != -1 && counter < this.size; ++counter, current = this.nextIndices[current]) {
      this.values[current] /= amount;
    }
  }

  /**
   * Unlinks variable and returns its coefficient, or 0 when absent; pivotCandidate is cleared even
   * if the variable is not in the list.
   */
  @Override
  public final float removeVariable(final RowVariable variable, final boolean removeFromDefinition) {
    if (this.pivotCandidate == variable) {
      this.pivotCandidate = null;
    }
    int current = this.head;
    if (current == -1) {
      return 0.0f;
    }
    int counter = 0;
    int previous = -1;
    while (current != -1 && counter < this.size) {
      if (this.variableIds[current] == variable.id) {
        if (current == this.head) {
          this.head = this.nextIndices[current];
        }
        else {
          this.nextIndices[previous] = this.nextIndices[current];
        }
        if (removeFromDefinition) {
          variable.removeFromRow(this.row);
        }
        --variable.usageInRowCount;
        --this.size;
        // Marking the slot -1 lets the slot search find it for reuse.
        this.variableIds[current] = -1;
        if (this.full) {
          this.tail = current;
        }
        return this.values[current];
      }
      previous = current;
      current = this.nextIndices[current];
      ++counter;
    }
    return 0.0f;
  }

  /**
   * Flips the sign of every stored coefficient.
   */
  @Override
  public void negate() {
    for (int current = this.head, counter = 0; current != -1 && counter < this.size; ++counter, current = this.nextIndices[current]) {
      this.values[current] *= -1.0f;
    }
  }

  @Override
  public boolean containsVariable(final RowVariable variable) {
    if (this.head == -1) {
      return false;
    }
    for (int current = this.head, counter = 0; current != -1 && counter < this.size; ++counter, current = this.nextIndices[current]) {
      if (this.variableIds[current] == variable.id) {
        return true;
      }
    }
    return false;
  }

  /**
   * index counts positions in ascending id order, not array slots; an out-of-range index returns
   * null. Example: id 7 in slot 0 and id 3 in slot 1, so index 0 returns the variable with id 3.
   */
  @Override
  public RowVariable getVariable(int index) {
    for (int current = this.head, counter = 0; current != -1 && counter < this.size; ++counter, current = this.nextIndices[current]) {
      if (counter == index) {
        return this.cache.entries[this.variableIds[current]];
      }
    }
    return null;
  }

  /**
   * Same position walk as getVariable; an out-of-range index returns 0.
   */
  @Override
  public float getValueAt(int index) {
    for (int current = this.head, counter = 0; current != -1 && counter < this.size; ++counter, current = this.nextIndices[current]) {
      if (counter == index) {
        return this.values[current];
      }
    }
    return 0.0f;
  }

  /**
   * Renders each entry in list order as " -> value : variable".
   */
  @Override
  public String toString() {
    String string = "";
    for (int current = this.head, counter = 0; current != -1 && counter < this.size; ++counter, current = this.nextIndices[current]) {
      string = new StringBuilder().append(string).append(" -> ").append(this.values[current]).append(" : ").toString();
      string = new StringBuilder().append(string).append(this.cache.entries[this.variableIds[current]]).toString();
    }
    return string;
  }
}
