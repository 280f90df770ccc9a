package app.solver;

import androidx.activity.i_2;

import java.util.Arrays;

/**
 * Goal row whose variables sit in rows[0..size), each carrying nine coefficients with index 8 the
 * most significant.
 */
public final class GoalRow extends Row {

  public GoalRow(WidgetThemeItemBinding binding) {
    super(binding);
  }

  public AuthHolder[] rows;
  public AuthHolder[] spareRows;
  public int size;
  /**
   * Shared scratch pointer; pickEntering, addRow and both toString methods overwrite its holder.
   */
  public RowCursor cursor;

  /**
   * Returns null when no variable outside excluded has a negative leading coefficient; excluded is
   * indexed by variable id.
   */
  @Override
  public final AuthHolder pickEntering(boolean[] excluded) {
    // Choose the variable that would best decrease the goal row
    var row = -1;
    candidates:
    for (var i = 0; i < size; ++i) {
      var v = rows[i];
      if (excluded[v.id]) {
        continue;
      }
      cursor.holder = v;
      if (row == -1) {
        // Accept only if the highest non-zero coefficient is negative
        for (var j = 8; ; --j) {
          // A variable whose coefficients are all zero is never chosen.
          if (j < 0) {
            continue candidates;
          }
          var value = cursor.holder.values[j];
          if (value > 0f) {
            continue candidates;
          }
          if (value < 0f) {
            break;
          }
        }
      } else {
        // Accept only if smaller than the best candidate so far
        var best = rows[row];
        for (var j = 8; ; --j) {
          // A candidate fully equal to the best keeps the earlier one.
          if (j < 0) {
            continue candidates;
          }
          var bestValue = best.values[j];
          var value = cursor.holder.values[j];
          if (value == bestValue) {
            continue;
          }
          if (value < bestValue) {
            break;
          }
          continue candidates;
        }
      }
      row = i;
    }

    return row == -1 ? null : rows[row];
  }

  public final class RowCursor {
    public AuthHolder holder;

    /**
     * Lists the nine coefficients of holder, index 0 first, then holder itself.
     */
    @Override
    public final String toString() {
      var print = "[ ";
      var authHolder = holder;
      if (authHolder != null) {
        for (var i = 0; i < 9; ++i) {
          print = StringHelper.builderOf(print).append(holder.values[i]).append(" ").toString();
        }
      }
      return i_2.d(print, "] ").append(holder).toString();
    }
  }

  @Override
  public final boolean isEmpty() {
    return size == 0;
  }

  /**
   * Folds row into this goal: each entry's variable gains head coefficients times the entry value,
   * then head leaves the goal.
   */
  @Override
  public final void addRow(LinearSystem system, Row row, boolean updateAll) {
    // A row without a head contributes nothing, not even its constant.
    if (row.head == null) {
      return;
    }

    var currEntry = row.entries;

    for (int i = 0, n = currEntry.size(); i < n; ++i) {
      var v = currEntry.getVariable(i);
      var value = currEntry.getVariableValue(i);

      // Merge the head's coefficients, scaled by the entry's value, into the variable
      cursor.holder = v;
      if (cursor.holder.active) {
        var isEmpty = true;
        for (var k = 0; k < 9; ++k) {
          // Add the coef for this variable to the row
          var newV = cursor.holder.values[k] + row.head.values[k] * value;
          // If close to 0 -> 0
          cursor.holder.values[k] = Math.abs(newV) < 0.0001f ? 0f : newV;
          if (cursor.holder.values[k] != 0f) {
            isEmpty = false;
          }
        }

        // For example, 0.5 plus -0.49995 snaps to zero; if all nine snap, the variable leaves the
        // goal.
        if (isEmpty) {
          removeRowEntry(cursor.holder);
        }
      } else {
        // For an inactive variable, its old coefficients are overwritten, not added to.
        for (var k = 0; k < 9; ++k) {
          // Add the coef for this variable to the row if the coef is not 0
          var val = row.head.values[k];
          if (val != 0f) {
            var scaled = val * value;
            // If close to 0 -> 0
            cursor.holder.values[k] = Math.abs(scaled) < 0.0001f ? 0f : scaled;
          } else {
            cursor.holder.values[k] = 0f;
          }
        }

        addRowEntry(v);
      }
      // The constant still moves even when the variable's coefficients cancel out.
      constant += row.constant * value;
    }

    removeRowEntry(row.head);
  }

  public final void addRowEntry(AuthHolder newRow) {
    if (size + 1 > rows.length) {
      rows = Arrays.copyOf(rows, rows.length * 2);
      spareRows = Arrays.copyOf(rows, rows.length * 2);
    }

    rows[size++] = newRow;
    // Re-sort the rows by id when the new entry is out of order
    if (size > 1 && rows[size - 2].id > newRow.id) {
      for (var i = 0; i < size; ++i) {
        spareRows[i] = rows[i];
      }
      Arrays.sort(spareRows, 0, size, new RowComparator());
      for (var i = 0; i < size; ++i) {
        rows[i] = spareRows[i];
      }
    }

    // addRow checks active to choose between adding and overwriting coefficients.
    newRow.active = true;
    newRow.addToGoal(this);
  }

  /**
   * Matches by identity; a variable not present is ignored and its active flag left unchanged.
   */
  public final void removeRowEntry(AuthHolder value) {
    // Find index
    var index = -1;
    for (int i = 0; i < size; ++i) {
      if (rows[i] == value) {
        index = i;
        break;
      }
    }

    if (index == -1) {
      return;
    }

    // Shift the following rows down by one
    for (var i = index; i < size - 1; ++i) {
      rows[i] = rows[i + 1];
    }

    // Shifting keeps the remaining entries in their previous order.
    --size;
    value.active = false;
  }

  @Override
  public final String toString() {
    var print = " goal -> (" + this.constant + ") : ";
    for (var i = 0; i < this.size; ++i) {
      cursor.holder = this.rows[i];
      print = print + cursor + " ";
    }
    return print;
  }
}
