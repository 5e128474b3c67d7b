/*
 * Tests UnlimitedClassifyAdapter together with TreeHelper. A flat Data list of id, parent id and
 * label becomes a tree in all, while shown holds the rows the adapter lists. rows() renders each
 * row through the adapter and joins the labels. The adapter calls take both lists and update them
 * together, so the same two are passed each time. The test covers building from an unordered list,
 * expand and collapse by row position, and adding nodes by id or at a given place among their
 * siblings.
 */
package com.dalreno.idiom.utils.unlimitedclassify;

import static org.junit.Assert.assertEquals;

import android.R;
import android.widget.ListView;
import android.widget.TextView;

import com.dalreno.idiom.AppTestCase;
import com.dalreno.idiom.utils.abslistview.ViewHolder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnlimitedClassifyAdapterTest extends AppTestCase {
    private final List<Node<String>> all = new ArrayList<>();
    private final List<Node<String>> shown = new ArrayList<>();

    /**
     * R is the platform's android.R, so the layout and text1 id are the stock one-line list item.
     */
    private final UnlimitedClassifyAdapter<String> adapter = new UnlimitedClassifyAdapter<String>(
            RuntimeEnvironment.getApplication(), shown, () -> R.layout.simple_list_item_1) {
        @Override
        public void convert(ViewHolder viewHolder, Node<String> node) {
            TextView text = viewHolder.getView(R.id.text1);
            text.setText(node.getLabel());
        }
    };

    private String rows() {
        // A ListView that is never shown serves as the parent for getView.
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(((TextView) adapter.getView(i, null, list)).getText().toString());
        }
        return rows.toString();
    }

    @Test
    public void buildsExpandsCollapsesAndAddsNodes() {
        // children listed before their parent still land under it, in tree order
        adapter.addRootNode(all, shown, Arrays.asList(
                new Data<>(3, 1, "1.1"), new Data<>(1, 0, "1"), new Data<>(4, 3, "1.1.1"),
                new Data<>(2, 0, "2")), false);
        // addRootNode fills shown with every node, children under their parent in tree order.
        assertEquals("[1, 1.1, 1.1.1, 2]", rows());
        shown.clear();
        // filterVisibleNodes keeps only the nodes that show with nothing expanded, here the two
        // roots.
        shown.addAll(TreeHelper.filterVisibleNodes(all));
        assertEquals("[1, 2]", rows());

        adapter.expandOrCollapse(all, shown, 0);
        assertEquals("[1, 1.1, 2]", rows());
        adapter.expandOrCollapse(all, shown, 1);
        assertEquals("[1, 1.1, 1.1.1, 2]", rows());
        // Row 3 is 2, which has no children, so expanding it changes nothing.
        adapter.expandOrCollapse(all, shown, 3);
        assertEquals("[1, 1.1, 1.1.1, 2]", rows());

        // an extra node takes its place among the children by id
        adapter.addExtraNode(all, shown, 0, 0, "1.0");
        // 1.0 has id 0, lower than 1.1's id 3, so it becomes the first child of row 0.
        assertEquals("[1, 1.0, 1.1, 1.1.1, 2]", rows());
        adapter.addChildNode(all, shown, shown.get(4), 0, 9, "2.9");
        assertEquals("[1, 1.0, 1.1, 1.1.1, 2, 2.9]", rows());
        // a later sibling goes after the earlier siblings' descendants
        adapter.addExtraNode(all, shown, 0, 5, "1.5");
        // Id 5 sorts after 1.1, so 1.5 follows 1.1 and its child 1.1.1.
        assertEquals("[1, 1.0, 1.1, 1.1.1, 1.5, 2]", rows());
        adapter.addChildNode(all, shown, shown.get(0), 2, 7, "1.7");
        // 1.7 has id 7 but is expected before 1.5, in the third child slot that the argument 2
        // gives.
        assertEquals("[1, 1.0, 1.1, 1.1.1, 1.7, 1.5, 2]", rows());

        adapter.expandOrCollapse(all, shown, 0);
        assertEquals("[1, 2]", rows());
        adapter.expandOrCollapse(all, shown, 0);
        // Collapsing 1 hides all of its descendants; expanding it again shows 1.1.1 too, because
        // 1.1 stays expanded.
        assertEquals("[1, 1.0, 1.1, 1.1.1, 1.7, 1.5, 2]", rows());
    }
}
