// Stand-in for `com.contrarywind.listener.OnItemSelectedListener` (wheelview, not served).
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
