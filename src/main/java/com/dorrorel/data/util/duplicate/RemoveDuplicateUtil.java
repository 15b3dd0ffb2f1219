/*
 * Filters lists in place, removing each element whose type and id this instance has already seen.
 * Ids are remembered across calls until reset, so successive pages drop items that were shown
 * earlier.
 */
package com.dorrorel.data.util.duplicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RemoveDuplicateUtil {

    /**
     * 键：对象类型
     * 值：Id集合
     */
    private final Map<Object, List<Object>> items;

    public RemoveDuplicateUtil() {
        items = new HashMap<>();
    }

    /**
     * 去重
     */
    public <T extends RemoveDuplicateHelper> void removeDuplicateObjects(List<T> objects) {
        if (objects == null) {
            return;
        }

        Iterator<T> iterator = objects.iterator();
        while (iterator.hasNext()) {
            RemoveDuplicateHelper temp = iterator.next();
            // Elements with isRdh false skip the check and are never recorded. The first
            // occurrence of an id is kept and recorded, and later ones are removed.
            if (temp.isRdh() && contains(temp.getRdhType(), temp.getRdhId())) {
                iterator.remove();
            }
        }
    }

    /**
     * 是否存在此Id对应的对象
     *
     * @param objectType 识别Id对应的类型
     * @param objectId   Id
     * @return true: 已添加此Id
     */
    public boolean contains(Object objectType, Object objectId) {
        List<Object> list = items.get(objectType);
        if (list == null) {
            list = new ArrayList<>();
            items.put(objectType, list);
        }

        // This is a linear equals-based scan, so cost grows with the number of ids stored for this
        // type.
        if (list.contains(objectId)) {
            return true;
        }
        list.add(objectId);

        return false;

    }

    /**
     * 清空所有已去重的数据
     */
    public void reset() {
        items.clear();
    }
}
