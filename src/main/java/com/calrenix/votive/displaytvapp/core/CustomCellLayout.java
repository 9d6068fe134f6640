/*
 * Builds a paged display of cells: each SingleCellData becomes a CustomCellView, sized and placed
 * by fractional coordinates against the given pixel width and height. A cell at the required index
 * always stays attached; the other cells are attached only while their page number is the current
 * page. setCells must run once before anything else: it creates the views, attaches page 1, and
 * starts two Handler loops. One loop toggles every cell between its first and second text, and the
 * other rotates the pages. The update methods push new data to existing views by cell id, and the
 * stop methods end the loops.
 */
package com.calrenix.votive.displaytvapp.core;

import android.content.Context;
import android.os.Handler;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.view.View;

import com.calrenix.votive.displaytvapp.Bean.SingleCellData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class CustomCellLayout extends PercentRelativeLayout {
    String TAG = "CustomCellLayout";
    private Context mContext;

    /**
     * The list holds every created view in input order and drives flipping and paging; the map
     * keeps only the first view per cell id and is used to route data updates.
     */
    private ArrayList<CustomCellView> mCellViewList;
    private HashMap<Integer, CustomCellView> mCellViewMap;
    private Handler mCellFlipHandler;
    private CellFlipRunnable mCellFlipRunnable;
    /**
     * The text index is shared by the flip loop and the update methods, so a freshly updated cell
     * shows the same text variant as the others.
     */
    private int mTextTypeIndex;
    private Handler mPageFlipHandler;
    private PageFlipRunnable mPageFlipRunnable;
    /**
     * The page index is 1-based; the total comes from getTotalPages and is fixed at setCells time.
     */
    private int mCurPageIndex, mTotalPages;
    /**
     * Both intervals are delays in milliseconds, passed to postDelayed on each round.
     */
    private int mTablePageFlipInterval, mTableTextFlipInterval;

    public CustomCellLayout(Context aContext, int aPageFlipInterval, int aTextFlipInterval) {
        super(aContext);
        mContext = aContext;

        mCellViewList = new ArrayList<>();
        mCellViewMap = new HashMap<>();
        // A no-argument Handler binds to the Looper of the constructing thread, so the constructor
        // must run on a thread with a Looper, and both loops run on that thread.
        mCellFlipHandler = new Handler();
        mTextTypeIndex = Constant.TEXT_FLIP_INDEX_ONE;

        mPageFlipHandler = new Handler();

        mTablePageFlipInterval = aPageFlipInterval;
        mTableTextFlipInterval = aTextFlipInterval;
    }

    /**
     * The highest page number, so that the cycle reaches every page even when the numbers have
     * gaps; -1 is ignored. Example: index-2 cells on pages 1, 1, 3 and -1 give 3.
     */
    private int getTotalPages(ArrayList<SingleCellData> aCellList) {
        ArrayList<Integer> pageNoList = new ArrayList<>();
        for (int i = 0; i < aCellList.size(); i++) {
            SingleCellData curCell = aCellList.get(i);
            if (curCell.getRequiredIndex() == Constant.CELL_NOT_REQUIRED) {
                int curPageNo = curCell.getPageNo();
                if (curPageNo != -1 && !pageNoList.contains(curPageNo)) {
                    pageNoList.add(curPageNo);
                }
            }
        }
        return pageNoList.isEmpty() ? 0 : Collections.max(pageNoList);
    }

    /**
     * Cell coordinates are fractions of the layout; size comes from percent layout params and
     * position from pixel offsets. Example: startX 0.25, endX 0.5, aWidth 1920 gives widthPercent
     * 0.25 and X 480.
     */
    private void initAllCell(ArrayList<SingleCellData> aCellList, int aWidth, int aHeight) {
        for (int index = 0; index < aCellList.size(); index++) {
            SingleCellData curCellData = aCellList.get(index);
            float startX = curCellData.getStartX();
            float startY = curCellData.getStartY();
            float endX = curCellData.getEndX();
            float endY = curCellData.getEndY();

            PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(0, 0);
            PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
            info.widthPercent = round((endX - startX), 5);
            info.heightPercent = round((endY - startY), 5);

            CustomCellView cellView = new CustomCellView(mContext, curCellData);
            cellView.setLayoutParams(params);

            cellView.setId(View.generateViewId());
            float actualX = aWidth * startX;
            cellView.setX(actualX);

            float actualY = aHeight * startY;
            cellView.setY(actualY);

            cellView.setId(View.generateViewId());

            // This applies colours, border, image and text size to the new view before it is
            // stored.
            cellView.setCellData(curCellData);

            mCellViewList.add(cellView);
            // A later cell with a duplicate id still gets a view that flips and pages, but it
            // never receives data updates.
            if (mCellViewMap != null && !mCellViewMap.containsKey(curCellData.getCellId())) {
                mCellViewMap.put(curCellData.getCellId(),
                        cellView);
            }
        }
    }

    /**
     * Attaches the views for the first screen: required cells plus the cells whose page is 1. A
     * required cell that is already attached falls into the else branch.
     */
    private void initFirstTimeAddView() {
        mCurPageIndex = 1;
        for (int i = 0; i < mCellViewList.size(); i++) {
            CustomCellView curView = mCellViewList.get(i);
            SingleCellData curCellData = curView.getCellData();
            if (curCellData.getRequiredIndex() == Constant.CELL_REQUIRE_INDEX && curView.getParent() == null) {
                addView(curView);
            } else {
                if (curCellData.getPageNo() == mCurPageIndex) {
                    if (curView.getParent() == null) {
                        addView(curView);
                    } else {
                        // Removing and re-adding the view moves it to the end of the child list,
                        // so it draws above earlier children.
                        removeView(curView);
                        addView(curView);
                    }
                }
            }
        }
    }

    /**
     * The order is needed: the page total and the views must exist before page 1 is attached and
     * the loops start. Any exception skips the remaining steps, leaving both loops unstarted.
     */
    public void setCells(ArrayList<SingleCellData> aCellList, int aWidth, int aHeight) {
        MyLog.printTestinglogs(TAG, "setCells: ");
        try {
            mTotalPages = getTotalPages(aCellList);
            initAllCell(aCellList, aWidth, aHeight);
            initFirstTimeAddView();

            startHandlerForCellFlip();
            startHandlerForPageFlip();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BigDecimal avoids float formatting noise; for example, 0.333336 with five places rounds
     * half-up to 0.33334.
     */
    public static float round(float d, int decimalPlace) {
        return BigDecimal.valueOf(d).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Each run hides the current page and shows the next one, wrapping after the last page.
     * Example with 3 pages: on page 3 it hides 3, the index becomes 4, which is above 3, so it
     * resets to 1 and shows page 1.
     */
    class PageFlipRunnable implements Runnable {

        @Override
        public void run() {
            try {
                // With exactly one page nothing changes. With 0 pages the index goes to 2, exceeds
                // 0, resets to 1, and page 1 is hidden and re-shown.
                if (mTotalPages != 1) {
                    hideDataForPage(mCurPageIndex);

                    mCurPageIndex = mCurPageIndex + 1;
                    if (mCurPageIndex > mTotalPages) {
                        mCurPageIndex = 1;
                    }
                    showDataForPage(mCurPageIndex);
                }

                // A new runnable is stored each round so that the stop method can remove whichever
                // one is pending.
                mPageFlipRunnable = new PageFlipRunnable();
                if (mPageFlipHandler != null) {
                    mPageFlipHandler.postDelayed(mPageFlipRunnable, mTablePageFlipInterval);
                }
            } catch (Exception e) {
                String infoLogStr = TAG + "- PageFlipRunnable  -" + e.getMessage();
                PollManager.appendWriteLog(mContext
                        , System.currentTimeMillis(), infoLogStr, e);
                e.printStackTrace();
            }
        }
    }

    private void startHandlerForPageFlip() {
        try {
            mPageFlipRunnable = new PageFlipRunnable();
            mPageFlipHandler.postDelayed(mPageFlipRunnable, mTablePageFlipInterval);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the pending page runnable and nulls the handler. A run already in progress then sees
     * the null handler and does not reschedule. Only setCells starts the loop, so it is not
     * restarted on this instance.
     */
    public void stopHandlerForPageFlip() {
        if (mPageFlipHandler != null) {
            mPageFlipHandler.removeCallbacks(mPageFlipRunnable);
            mPageFlipRunnable = null;
            mPageFlipHandler = null;
        }
    }

    /**
     * Matches incoming cells by id. It refreshes the runtime fields on the view's stored data,
     * then hands the new object to the view with the current text index so the flip state is kept.
     * Ids with no view are ignored. A null or empty list does nothing, including no save.
     */
    public void updateCellsData(ArrayList<SingleCellData> aDataList) {
        if (aDataList != null && aDataList.size() > 0) {
            for (int index = 0; index < aDataList.size(); index++) {
                SingleCellData curData = aDataList.get(index);
                MyLog.printTestinglogs("curData.getCellId()", "----->" + curData.getCellId());
                if (mCellViewMap.containsKey(curData.getCellId())) {
                    CustomCellView view = mCellViewMap.get(curData.getCellId());
                    if (curData != null) {
                        view.getCellData().updateRunTimeData(curData);
                    }
                    view.updateCellData(mTextTypeIndex, curData);
                }
            }

            // The whole incoming list is handed on for saving only when the device setting asks
            // for it.
            if (DeviceInfo.getInstance().getSaveCellDataIndex(mContext) == Constant.CELL_DATA_SAVE_YES_INDEX) {
                PollManager.getAppManager(mContext)
                        .updateRunTimeCellData(mContext, aDataList);
            }
        }
    }

    /**
     * Applies updates the same way as updateCellsData but never saves them.
     */
    public void updateAdhocCellsData(ArrayList<SingleCellData> aDataList) {
        if (aDataList != null && aDataList.size() > 0) {
            for (int index = 0; index < aDataList.size(); index++) {
                SingleCellData curData = aDataList.get(index);
                if (mCellViewMap.containsKey(curData.getCellId())) {
                    CustomCellView view = mCellViewMap.get(curData.getCellId());
                    if (curData != null) {
                        view.getCellData().updateRunTimeData(curData);
                    }
                    view.updateCellData(mTextTypeIndex, curData);
                }
            }
        }
    }

    /**
     * Pushes the text index to every view; an exception aborts the rest of the pass.
     */
    private void updateCellFlipData(int aFlipIndex) {
        try {
            for (int index = 0; index < mCellViewList.size(); index++) {
                CustomCellView view = mCellViewList.get(index);
                if (view != null) {
                    view.flipData(aFlipIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each run toggles the shared text index, applies it to all cells and reschedules itself. Any
     * value other than index one toggles to index one.
     */
    class CellFlipRunnable implements Runnable {

        @Override
        public void run() {
            try {
                if (mTextTypeIndex == Constant.TEXT_FLIP_INDEX_ONE) {
                    mTextTypeIndex = Constant.TEXT_FLIP_INDEX_TWO;
                } else {
                    mTextTypeIndex = Constant.TEXT_FLIP_INDEX_ONE;
                }
                updateCellFlipData(mTextTypeIndex);

                mCellFlipRunnable = new CellFlipRunnable();
                if (mCellFlipHandler != null) {
                    mCellFlipHandler.postDelayed(mCellFlipRunnable, mTableTextFlipInterval);
                }
            } catch (Exception e) {
                String infoLogStr = TAG + "- CellFlipRunnable  -" + e.getMessage();
                PollManager.appendWriteLog(mContext
                        , System.currentTimeMillis(), infoLogStr, e);
                e.printStackTrace();
            }
        }
    }

    /**
     * The first toggle happens one interval after setCells, not immediately.
     */
    private void startHandlerForCellFlip() {
        try {
            mCellFlipRunnable = new CellFlipRunnable();
            mCellFlipHandler.postDelayed(mCellFlipRunnable, mTableTextFlipInterval);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the pending flip runnable and nulls the handler, so a running flip does not post
     * again.
     */
    public void stopHandlerForFlip() {
        try {
            if (mCellFlipHandler != null) {
                mCellFlipHandler.removeCallbacks(mCellFlipRunnable);
                mCellFlipRunnable = null;
                mCellFlipHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes attached cells on the given page, except cells at the required index, which stay on
     * screen across pages.
     */
    private void hideDataForPage(int aPageNo) {
        try {
            for (int i = 0; i < mCellViewList.size(); i++) {
                CustomCellView curView = mCellViewList.get(i);
                SingleCellData curCellData = curView.getCellData();
                if (curCellData.getPageNo() == aPageNo && curView.getParent() != null) {
                    if (curCellData.getRequiredIndex() == Constant.CELL_NOT_REQUIRED)                                          // Checking and removing
                        removeView(curView);
                }
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- hideDataForPage  -" + e.getMessage();
            PollManager.appendWriteLog(mContext
                    , System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }

    /**
     * Attaches every detached cell on the given page; views already attached are left where they
     * are.
     */
    private void showDataForPage(int aPageNo) {
        try {
            for (int i = 0; i < mCellViewList.size(); i++) {
                CustomCellView curView = mCellViewList.get(i);
                SingleCellData curCellData = curView.getCellData();
                if (curCellData.getPageNo() == aPageNo && curView.getParent() == null) {                                    // Checking and adding
                    addView(curView);
                }
            }
        } catch (Exception e) {
            String infoLogStr = TAG + "- showDataForPage  -" + e.getMessage();
            PollManager.appendWriteLog(mContext
                    , System.currentTimeMillis(), infoLogStr, e);
            e.printStackTrace();
        }
    }
}
