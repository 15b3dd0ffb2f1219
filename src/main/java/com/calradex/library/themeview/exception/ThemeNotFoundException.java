/*
 * Checked exception, a NoSuchFieldException subtype, that setTheme throws for unknown theme ids.
 */
package com.calradex.library.themeview.exception;

public class ThemeNotFoundException extends NoSuchFieldException{
    public ThemeNotFoundException() {
        super();
    }

    public ThemeNotFoundException(String detailMessage) {
        super(detailMessage);
    }
}
