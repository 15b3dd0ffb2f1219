package com.dorrorel.activity.request.tool;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The list type handed to Gson names the element class, so each element is read as that class.
 */
public class UtilTest {

    static class Item {
        String name;
    }

    @Test
    public void theListTypeReadsEachElementAsTheGivenClass() {
        List<Item> items = new Gson().fromJson("[{\"name\":\"a\"},{\"name\":\"b\"}]", Util.generateTypeOfList(Item.class));
        assertEquals("b", items.get(1).name);
    }
}
