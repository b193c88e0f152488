/*
 * Screen contract for a paged, refreshable list. It shows or hides empty and retry states, reports
 * errors, and receives refresh start and end, page count, index, offset and status, and a begin
 * and end range. Its rows are either CropState items or CropTracker infos.
 */
package pro.capture.screenshot.mvp.view;

import java.util.List;

import pro.capture.screenshot.model2.CropState;
import pro.capture.screenshot.model2.CropTracker;

public interface LoadView extends BaseView {

    public void hideEmpty();
    public void hideRetry();
    public void onRefreshEnd();
    public void onRefreshStart();
    public void setPageCount(int count);
    public void setPageIndex(int index);
    public void setPageOffset(int offset);
    public void setPageStatus(int status);
    public void setRange(int begin, int end);

    public void showEmpty();
    public void showError(Throwable e);
    public void showRetry();

    public void showInfos(List<CropTracker> items);
    public void showItems(List<CropState> items);
}
