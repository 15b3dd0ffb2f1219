/*
 * Simple event value objects: each NavigationJumpEvent holds a name fixed at construction, and its
 * two nested subclasses add no state, so a receiver can only tell them apart by runtime class.
 */
package com.dorrorel.activity.ui.navigation.Event;

public class NavigationJumpEvent {

    protected String name;

    public NavigationJumpEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class XbbJumpEvent extends NavigationJumpEvent {

        public XbbJumpEvent(String name) {
            super(name);
        }
    }

    public static class ArticlesJumpEvent extends NavigationJumpEvent {

        public ArticlesJumpEvent(String name) {
            super(name);
        }
    }

    /**
     * Not a subclass of NavigationJumpEvent, so code matching on that type does not see it; it
     * carries only a params string.
     */
    public static class StartUpFromWebEvent {

        private String params;

        public StartUpFromWebEvent(String params) {
            this.params = params;
        }

        public String getParams() {
            return params;
        }
    }
}
