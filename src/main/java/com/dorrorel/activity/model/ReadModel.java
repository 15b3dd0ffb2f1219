/*
 * Records which items have been read, one row per item in the read table, each tagged with
 * TYPE_NEWS or TYPE_POST. getAll returns the stored rows of one type.
 */
package com.dorrorel.activity.model;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "read")
public class ReadModel extends BaseDbModel<ReadModel> {

    public static final int TYPE_NEWS = 1;
    public static final int TYPE_POST = 2;

    /**
     * IGNORE on a unique column means saving an id that is already present keeps the existing row
     * and adds nothing. The uniqueness covers uniqueId alone, not the pair with type.
     */
    @Column(name = "unique_id", onUniqueConflict = Column.ConflictAction.IGNORE, unique = true)
    private int uniqueId;
    @Column(name = "type")
    private int type;

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        // Only type and uniqueId are compared, so a freshly built model equals a loaded row with
        // the same pair, for example in a List.contains check over getAll results.
        if (o instanceof ReadModel) {
            return ((ReadModel) o).type == type && ((ReadModel)o).uniqueId == uniqueId;
        }
        return false;
    }

    public static List<ReadModel> getAll(int type) {
        return new Select().from(ReadModel.class)
                .where("type=?", type)
                .execute();
    }

    @Override
    public String toString() {
        return "ReadModel{" +
                "uniqueId=" + uniqueId +
                ", type=" + type +
                '}';
    }
}
