/*
 * Decodes a response through the UnzipConverter base, sets the helper's final flag from its
 * original final flag, and then strips duplicates from its item list. One RemoveDuplicateUtil
 * instance lives as long as the converter and serves every convert call.
 */
package com.dorrorel.activity.request;

import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;
import com.dorrorel.data.util.duplicate.RemoveDuplicateUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class RemoveDuplicateConverter<T extends RemoveDuplicateItemsHelper> extends UnzipConverter<T> {

    RemoveDuplicateUtil util = new RemoveDuplicateUtil();

    public RemoveDuplicateConverter() {
    }

    /**
     * Kept for compatibility; the argument is ignored.
     */
    @Deprecated
    public RemoveDuplicateConverter(int startPage) {
    }

    /**
     * Delegates to the same util instance that every convert call on this converter uses.
     */
    public void reset() {
        util.reset();
    }

    @Override
    public T convert(Type type, String data) throws IOException {

        T rdItemsHelper = super.convert(type, data);

        List items = rdItemsHelper.getItems();

        // Both branches copy isOriginalFinal into the final flag, so the result is final exactly
        // when the decoded original was.
        if (rdItemsHelper.isOriginalFinal()) {
            rdItemsHelper.setFinal(true);
        } else {
            rdItemsHelper.setFinal(false);

        }
        util.removeDuplicateObjects(items);
        return rdItemsHelper;
    }
}
