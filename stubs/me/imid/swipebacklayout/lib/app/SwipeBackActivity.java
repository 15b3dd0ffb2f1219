// Stand-in for SwipeBackLayout's SwipeBackActivity (me.imid.swipebacklayout, not served): an
// AppCompatActivity; no edge-swipe gesture closes it here.
package me.imid.swipebacklayout.lib.app;

import androidx.appcompat.app.AppCompatActivity;

public class SwipeBackActivity extends AppCompatActivity {
}
