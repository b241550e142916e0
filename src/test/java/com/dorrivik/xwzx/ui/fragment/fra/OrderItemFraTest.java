/*
 * Checks that the order list opens with no rows, that an order added to the fragment's own list
 * shows up once the adapter is notified, and that tapping that row opens a screen hosting the
 * order detail, whose close button finishes it. The order must be added after the fragment exists,
 * since the helper adds to the list object the fragment already holds.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.DataListBean;
import com.dorrivik.xwzx.ui.activity.NaviActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The order list opens and binds (nothing fills it), and a row opens the order detail.
 */
public class OrderItemFraTest extends AppTest {

    /** OrderItemFra has no source of orders, so the test puts one into its list. */
    @SuppressWarnings("unchecked")
    private static void addOrder(OrderItemFra fra, DataListBean order) throws Exception {
        // Reads the private listBeans field, so renaming that field makes the test fail with
        // NoSuchFieldException.
        Field field = OrderItemFra.class.getDeclaredField("listBeans");
        field.setAccessible(true);
        ((List<DataListBean>) field.get(fra)).add(order);
    }

    @Test
    public void rowOpensOrderDetail() throws Exception {
        NaviActivity list = open(OrderItemFra.class, null);
        OrderItemFra fra = fragment(list);
        RecyclerView recyclerView = fra.getView().findViewById(R.id.xRecyclerView);
        // Nothing loads orders, so the adapter starts with zero rows.
        assertEquals(0, recyclerView.getAdapter().getItemCount());

        DataListBean order = new DataListBean();
        order.orderNo = "NO20240001";
        order.orderStatus = "待发货";
        order.realAmount = "99.00";
        addOrder(fra, order);
        // The adapter only learns of the added order when it is notified; idle then lets layout
        // run so the row exists as a child.
        recyclerView.getAdapter().notifyDataSetChanged();
        idle(20);
        assertNotNull(withText(recyclerView, "NO20240001"));
        recyclerView.getChildAt(0).performClick();

        NaviActivity detail = next(list, NaviActivity.class);
        assertTrue(fragment(detail) instanceof OrderDetailFra);
        assertNotNull(withText(fragment(detail).getView(), "订单详情"));
        fragment(detail).getView().findViewById(R.id.imFinish).performClick();
        assertTrue(detail.isFinishing());
    }
}
