package ba;

import android.util.LongSparseArray;

import java.util.List;

import moxy.MvpView;
import sharing.GroupItem;

/**
 * A list of groups the user ticks to pick several at once.
 */
public interface MultipleGroupPickerView extends MvpView {
    void initSelection(LongSparseArray<Boolean> selection);

    void showGroups(List<GroupItem> groups);

    void enableShareButton();

    void disableShareButton();

    void returnSelectedIds(long[] ids);

    void close();
}
