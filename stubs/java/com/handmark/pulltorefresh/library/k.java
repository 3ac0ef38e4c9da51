// Stand-in for the pull-to-refresh library's (obfuscated) refresh listener: a() = pulled down to refresh,
// b() = pulled up to load more.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface k<V extends View> {

    void a();

    void b();
}
