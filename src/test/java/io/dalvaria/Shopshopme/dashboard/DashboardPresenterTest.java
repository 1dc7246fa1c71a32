/*
 * Puts a DashboardFragment on screen with a DashboardPresenter whose loader returns a chosen
 * Observable, and checks which of the five state layouts is shown for each outcome. show overrides
 * fetchDashboard to hand back the given outcome and attaches the fragment with commitNow so its
 * view exists when the call returns. onNetworkStateChanged then starts the load, and shownState
 * asserts that exactly one state layout is visible.
 */
package io.dalvaria.Shopshopme.dashboard;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.TestHost;
import io.dalvaria.Shopshopme.api.DashboardLoader;
import io.dalvaria.Shopshopme.dashboard.sections.Section;
import io.dalvaria.Shopshopme.dashboard.sections.TitledQueriesSection;

import rx.Observable;

/** The presenter's events for each outcome of a load, as the dashboard shows them. */
public class DashboardPresenterTest extends TestHost {

    private static DashboardFragment show(Observable<ArrayList<Section>> outcome) {
        // The anonymous DashboardLoader subclass overrides only fetchDashboard, so each test
        // decides the load outcome without reaching the backend.
        DashboardFragment fragment = DashboardFragment.newInstance(new DashboardPresenter(
                new DashboardLoader(RuntimeEnvironment.getApplication()) {
                    @Override
                    public Observable<ArrayList<Section>> fetchDashboard() {
                        return outcome;
                    }
                }));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment to the activity's content view synchronously, so getView
        // and mRecyclerView are ready when show returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Returns the id of the single visible state layout, or 0 if none is visible. The check inside
     * the loop fails as soon as a second layout is also visible.
     */
    private static int shownState(DashboardFragment fragment) {
        int[] states = {R.id.waitingForResponseLayout, R.id.noConnectionLayout, R.id.displayingResponseLayout,
                R.id.noDataFoundLayout, R.id.serverErrorLayout};
        int shown = 0;
        for (int state : states) {
            if (fragment.getView().findViewById(state).getVisibility() == View.VISIBLE) {
                assertEquals("one state at a time", 0, shown);
                shown = state;
            }
        }
        return shown;
    }

    @Test
    public void loadingUntilTheDashboardComesThenContentOrOfflineWhenThereIsNone() {
        // Observable.never() never emits or completes, so the fragment must stay on the waiting
        // layout.
        DashboardFragment waiting = show(Observable.never());
        waiting.onNetworkStateChanged();
        assertEquals(R.id.waitingForResponseLayout, shownState(waiting));

        ArrayList<Section> sections = new ArrayList<>();
        // A single section, even one with no queries, makes the content layout show with exactly
        // one adapter row.
        sections.add(new TitledQueriesSection("Title", new ArrayList<>(), 0));
        DashboardFragment loaded = show(Observable.just(sections));
        loaded.onNetworkStateChanged();
        assertEquals(R.id.displayingResponseLayout, shownState(loaded));
        assertEquals(1, loaded.mRecyclerView.getAdapter().getItemCount());

        // A null section list and a failed load are treated alike: both show the no-connection
        // layout and leave the adapter empty.
        for (Observable<ArrayList<Section>> failed : Arrays.<Observable<ArrayList<Section>>>asList(
                Observable.just(null), Observable.error(new IOException("unreachable")))) {
            DashboardFragment offline = show(failed);
            offline.onNetworkStateChanged();
            assertEquals(R.id.noConnectionLayout, shownState(offline));
            assertEquals(0, offline.mRecyclerView.getAdapter().getItemCount());
        }
    }
}
