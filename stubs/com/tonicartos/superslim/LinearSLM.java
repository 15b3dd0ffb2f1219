// Stand-in for SuperSLiM (com.tonicartos.superslim, not served): a sectioned RecyclerView layout manager.
// The id of the linear section layout.
package com.tonicartos.superslim;

public class LinearSLM {
    public static final int ID = 1;
}
