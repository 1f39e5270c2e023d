/*
 * Records each call a presenter makes on the plan feature comparison screen as a command object
 * and forwards it to every attached view. Each interface method builds a command carrying its
 * arguments and passes it to the inherited viewCommands queue through beforeApply. It calls the
 * views only when at least one is attached, then calls afterApply. AddToEndSingleStrategy commands
 * keep the latest call of each kind so it can be replayed to views that attach later.
 * OneExecutionStateStrategy commands are meant to run once and are then dropped.
 */
package subscription;

import plan.PlanFeature;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PlanFeatureComparisonViewState
        extends MvpViewState<PlanFeatureComparisonView>
        implements PlanFeatureComparisonView {

    /**
     * Uses a one-execution command, so if no view is attached the call stays queued and reaches
     * the next view that attaches, instead of being lost.
     */
    @Override
    public void showSignUp() {
        ShowSignUpCommand showSignUpCommand
                = new ShowSignUpCommand();
        // beforeApply must run before the hasNotView check: it is what puts the command in the
        // queue, so a call made while no view is attached is still kept for later replay.
        viewCommands.beforeApply(showSignUpCommand);

        // With no view attached the method returns here, so afterApply never runs and the strategy
        // has no chance to drop the command it just queued.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the same call directly; the queue is not read here, it only
        // serves views that attach later.
        for (PlanFeatureComparisonView view : views) {
            view.showSignUp();
        }

        // afterApply comes only after delivery; for the one-execution commands in this class it is
        // where the strategy removes them, so they do not run twice.
        viewCommands.afterApply(showSignUpCommand);
    }

    /**
     * Only the newest price and discount pair survives in the queue; a second call replaces the
     * command from the first, so a view attached later shows the latest label only.
     */
    @Override
    public void updateFeatureComparisonAnnuallyPriceLabel(String price, String discount) {
        UpdateFeatureComparisonAnnuallyPriceLabelCommand updateFeatureComparisonAnnuallyPriceLabelCommand
                = new UpdateFeatureComparisonAnnuallyPriceLabelCommand(price, discount);
        viewCommands.beforeApply(updateFeatureComparisonAnnuallyPriceLabelCommand);

        if (hasNotView()) {
            return;
        }

        for (PlanFeatureComparisonView view : views) {
            view.updateFeatureComparisonAnnuallyPriceLabel(price, discount);
        }

        viewCommands.afterApply(updateFeatureComparisonAnnuallyPriceLabelCommand);
    }

    /**
     * A one-execution command, so a view attaching later will not be asked a second time to fetch
     * the list once one delivery has gone through.
     */
    @Override
    public void tryToObtainPlanFeatureComparisonList() {
        TryToObtainPlanFeatureComparisonListCommand tryToObtainPlanFeatureComparisonListCommand
                = new TryToObtainPlanFeatureComparisonListCommand();
        viewCommands.beforeApply(tryToObtainPlanFeatureComparisonListCommand);

        if (hasNotView()) {
            return;
        }

        for (PlanFeatureComparisonView view : views) {
            view.tryToObtainPlanFeatureComparisonList();
        }

        viewCommands.afterApply(tryToObtainPlanFeatureComparisonListCommand);
    }

    /**
     * Because the strategy keeps only the last command of this type, a call with true followed by
     * one with false leaves only false queued, and a view attached afterwards shows no progress.
     */
    @Override
    public void updateContentLoadingProgress(boolean visible) {
        UpdateContentLoadingProgressCommand updateContentLoadingProgressCommand
                = new UpdateContentLoadingProgressCommand(visible);
        viewCommands.beforeApply(updateContentLoadingProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (PlanFeatureComparisonView view : views) {
            view.updateContentLoadingProgress(visible);
        }

        viewCommands.afterApply(updateContentLoadingProgressCommand);
    }

    /**
     * initView is kept with AddToEndSingleStrategy rather than run once, so it stays queued and
     * each view that attaches later receives it too.
     */
    @Override
    public void initView() {
        InitViewCommand initViewCommand
                = new InitViewCommand();
        viewCommands.beforeApply(initViewCommand);

        if (hasNotView()) {
            return;
        }

        for (PlanFeatureComparisonView view : views) {
            view.initView();
        }

        viewCommands.afterApply(initViewCommand);
    }

    /**
     * Navigation is one-shot: the command is dropped after delivery, so a view recreated later
     * does not navigate back again.
     */
    @Override
    public void navigateBack() {
        NavigateBackCommand navigateBackCommand
                = new NavigateBackCommand();
        viewCommands.beforeApply(navigateBackCommand);

        if (hasNotView()) {
            return;
        }

        for (PlanFeatureComparisonView view : views) {
            view.navigateBack();
        }

        viewCommands.afterApply(navigateBackCommand);
    }

    /**
     * Like the other boolean updates, only the most recent visibility value is kept for replay.
     */
    @Override
    public void updatePlanFeatureComparisonListVisibility(boolean visible) {
        UpdatePlanFeatureComparisonListVisibilityCommand updatePlanFeatureComparisonListVisibilityCommand
                = new UpdatePlanFeatureComparisonListVisibilityCommand(visible);
        viewCommands.beforeApply(updatePlanFeatureComparisonListVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (PlanFeatureComparisonView view : views) {
            view.updatePlanFeatureComparisonListVisibility(visible);
        }

        viewCommands.afterApply(updatePlanFeatureComparisonListVisibilityCommand);
    }

    /**
     * The command keeps the same list reference the caller passed, so later changes the caller
     * makes to that list show up when the command is replayed.
     */
    @Override
    public void updatePlanFeatureComparisonList(List<? extends PlanFeature> list) {
        UpdatePlanFeatureComparisonListCommand updatePlanFeatureComparisonListCommand
                = new UpdatePlanFeatureComparisonListCommand(list);
        viewCommands.beforeApply(updatePlanFeatureComparisonListCommand);

        if (hasNotView()) {
            return;
        }

        for (PlanFeatureComparisonView view : views) {
            view.updatePlanFeatureComparisonList(list);
        }

        viewCommands.afterApply(updatePlanFeatureComparisonListCommand);
    }

    /**
     * Queued form of a list visibility change; apply is what the queue calls when it replays this
     * command to a newly attached view.
     */
    public class UpdatePlanFeatureComparisonListVisibilityCommand extends ViewCommand<PlanFeatureComparisonView> {

        /**
         * Stored for replay; it is final, so a queued command always replays the value from the
         * call that created it.
         */
        public final boolean visible;

        UpdatePlanFeatureComparisonListVisibilityCommand(boolean visible) {
            super("updatePlanFeatureComparisonListVisibility", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(PlanFeatureComparisonView view) {
            view.updatePlanFeatureComparisonListVisibility(visible);
        }
    }

    public class UpdateContentLoadingProgressCommand extends ViewCommand<PlanFeatureComparisonView> {

        public final boolean visible;

        UpdateContentLoadingProgressCommand(boolean visible) {
            super("updateContentLoadingProgress", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(PlanFeatureComparisonView view) {
            view.updateContentLoadingProgress(visible);
        }
    }

    public class UpdateFeatureComparisonAnnuallyPriceLabelCommand extends ViewCommand<PlanFeatureComparisonView> {

        /**
         * Both values are passed on unchanged, in the same order, to the view method on replay.
         */
        public final String price;
        public final String discount;

        UpdateFeatureComparisonAnnuallyPriceLabelCommand(String price, String discount) {
            super("updateFeatureComparisonAnnuallyPriceLabel", AddToEndSingleStrategy.class);

            this.price = price;
            this.discount = discount;
        }

        @Override
        public void apply(PlanFeatureComparisonView view) {
            view.updateFeatureComparisonAnnuallyPriceLabel(price, discount);
        }
    }

    public class UpdatePlanFeatureComparisonListCommand extends ViewCommand<PlanFeatureComparisonView> {

        /**
         * Stored by reference, not copied, so replay shows the list as it is at replay time.
         */
        public final List<? extends PlanFeature> list;

        UpdatePlanFeatureComparisonListCommand(List<? extends PlanFeature> list) {
            super("updatePlanFeatureComparisonList", AddToEndSingleStrategy.class);

            this.list = list;
        }

        @Override
        public void apply(PlanFeatureComparisonView view) {
            view.updatePlanFeatureComparisonList(list);
        }
    }

    /**
     * Has no arguments; its strategy alone decides that it runs once and is not kept for views
     * attaching later.
     */
    public class NavigateBackCommand extends ViewCommand<PlanFeatureComparisonView> {

        NavigateBackCommand() {
            super("navigateBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlanFeatureComparisonView view) {
            view.navigateBack();
        }
    }

    public class ShowSignUpCommand extends ViewCommand<PlanFeatureComparisonView> {

        ShowSignUpCommand() {
            super("showSignUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlanFeatureComparisonView view) {
            view.showSignUp();
        }
    }

    /**
     * Same one-execution handling as the other action commands in this class; apply just calls the
     * matching view method.
     */
    public class TryToObtainPlanFeatureComparisonListCommand extends ViewCommand<PlanFeatureComparisonView> {

        TryToObtainPlanFeatureComparisonListCommand() {
            super("tryToObtainPlanFeatureComparisonList", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlanFeatureComparisonView view) {
            view.tryToObtainPlanFeatureComparisonList();
        }
    }

    /**
     * Kept in the queue after delivery, so every newly attached view is initialised through this
     * command's apply.
     */
    public class InitViewCommand extends ViewCommand<PlanFeatureComparisonView> {

        InitViewCommand() {
            super("initView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlanFeatureComparisonView view) {
            view.initView();
        }
    }
}
