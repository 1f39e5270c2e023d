/*
 * Checks three generated view states by calling their command methods while no view is attached,
 * then attaching a recording proxy view, detaching it and attaching a second one. recorder builds
 * a dynamic proxy that appends each call's name and arguments to a shared log list. attachTwice
 * runs that attach, detach, attach order and returns both logs, so each test can compare what the
 * first view and the recreated view received. Each expected list is ordered, so the assertions fix
 * both which commands are kept and the order they are delivered in.
 */
package app;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.auth.ui.SignInView;
import app.auth.ui.SignInViewState;
import app.dashboard.view.MembersView;
import app.dashboard.view.MembersViewState;
import members.TeamMemberItem;
import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import org.junit.Test;
import plan.PlanFeature;
import sharing.GroupItem;
import subscription.SubscriptionView;
import subscription.SubscriptionViewState;

/**
 * Each group's view state queues calls made with no view attached, hands them to the view that
 * attaches, and replays to a recreated view only the add-to-end-single ones, newest per name.
 */
public class ViewStatesTest {

    /** A view of the given interface that logs each call as [method, arguments...]. */
    private static <V extends MvpView> V recorder(Class<V> type, List<List<Object>> log) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    // Object methods are answered here instead of being logged, because if the
                    // view state hashes or compares the view, a logged call would return null, and
                    // the proxy cannot unbox that to int or boolean.
                    switch (method.getName()) {
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        case "toString": return type.getSimpleName();
                    }
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    // args is null for methods without parameters, so a call such as
                    // buyYearlySubscription logs as its name alone.
                    if (args != null) call.addAll(Arrays.asList(args));
                    log.add(call);
                    // Every logged call returns null, which suits only void view methods; a method
                    // with a primitive return type would throw when the proxy unboxes the result.
                    return null;
                }));
    }

    /** Attaches a first view, then a recreated one; returns what each of them received. */
    private static <V extends MvpView> List<List<List<Object>>> attachTwice(
            MvpViewState<V> state, Class<V> type) {
        List<List<Object>> first = new ArrayList<>();
        List<List<Object>> second = new ArrayList<>();
        V view = recorder(type, first);
        // The first attach receives the queued commands; detaching then leaves the state holding
        // only what it keeps for a later view, and the second attach shows what that is.
        state.attachView(view);
        state.detachView(view);
        // A fresh proxy with its own log acts as the recreated view, so the two logs never mix.
        state.attachView(recorder(type, second));
        return Arrays.asList(first, second);
    }

    @Test
    public void authCallsReachTheViewThatAttachesLater() {
        SignInViewState state = new SignInViewState();
        state.updateContinueWithoutAccountVisibility(true);
        state.showErrorSnackBar("Network is down");
        // Repeating the visibility command drops the earlier true call and queues false at the
        // end, after the snackbar, which is where the first view's expected list places it.
        state.updateContinueWithoutAccountVisibility(false);
        state.showSingleSignOnSignInScreen("a@example.com", 3, true);

        List<List<List<Object>>> got = attachTwice(state, SignInView.class);

        assertEquals(Arrays.asList(
                Arrays.asList("showErrorSnackBar", "Network is down"),
                Arrays.asList("updateContinueWithoutAccountVisibility", false),
                Arrays.asList("showSingleSignOnSignInScreen", "a@example.com", 3, true)), got.get(0));
        // Only the visibility command reaches the recreated view; the snackbar and the single
        // sign-on screen go to the first view only.
        assertEquals(Arrays.asList(
                Arrays.asList("updateContinueWithoutAccountVisibility", false)), got.get(1));
    }

    @Test
    public void dashboardAndTeamCallsReachTheViewThatAttachesLater() {
        MembersViewState state = new MembersViewState();
        List<GroupItem> groups = Arrays.asList(new GroupItem(7L, "Ops"));
        List<TeamMemberItem> members = Arrays.asList(new TeamMemberItem());
        state.initView(Arrays.asList(new GroupItem(1L, "Old")), 1L);
        state.updateMembersList(members);
        // The second initView replaces the first one with the Old group, so the first view gets it
        // once, after updateMembersList, and the recreated view gets only this call.
        state.initView(groups, 42L);

        List<List<List<Object>>> got = attachTwice(state, MembersView.class);

        assertEquals(Arrays.asList(
                Arrays.asList("updateMembersList", members),
                Arrays.asList("initView", groups, 42L)), got.get(0));
        assertEquals(Arrays.asList(Arrays.asList("initView", groups, 42L)), got.get(1));
    }

    @Test
    public void paywallAndSubscriptionCallsReachTheViewThatAttachesLater() {
        SubscriptionViewState state = new SubscriptionViewState();
        List<PlanFeature> features = Arrays.asList(new PlanFeature());
        state.updatePlanFeatureComparisonList(new ArrayList<PlanFeature>());
        state.updateStaticHorizontalBuyYearlyButtonLabel("$99", "20%");
        state.buyYearlySubscription();
        // The empty list passed earlier is replaced by features, so the comparison list is
        // delivered once, as the last call.
        state.updatePlanFeatureComparisonList(features);

        List<List<List<Object>>> got = attachTwice(state, SubscriptionView.class);

        List<List<Object>> kept = Arrays.asList(
                Arrays.asList("updateStaticHorizontalBuyYearlyButtonLabel", "$99", "20%"),
                Arrays.asList("updatePlanFeatureComparisonList", features));
        List<List<Object>> first = new ArrayList<>(kept);
        // buyYearlySubscription is inserted at index 1, between the label and the list, because
        // the first view receives it in call order; the recreated view's kept list leaves it out.
        first.add(1, Arrays.asList("buyYearlySubscription"));
        assertEquals(first, got.get(0));
        assertEquals(kept, got.get(1));
    }
}
