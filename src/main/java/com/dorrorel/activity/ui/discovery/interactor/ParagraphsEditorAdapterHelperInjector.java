/*
 * Setter-injection contract through which a component receives a word-count listener and an
 * adapter helper.
 */
package com.dorrorel.activity.ui.discovery.interactor;

public interface ParagraphsEditorAdapterHelperInjector {

    void setDraggableEditorWordsCountListener(DraggableWordsCountChangeListener listener);

    void setDraggableEditorAdapterHelper(ParagraphsAdapterHelper helper);

}
