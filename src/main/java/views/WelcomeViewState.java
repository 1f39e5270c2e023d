/*
 * Records each WelcomeView call as a command object and forwards it to every attached view; the
 * command's strategy decides whether it is kept for views that attach later. Each method builds
 * its command, hands it to viewCommands before delivery, returns early when no view is attached,
 * and otherwise calls the views directly and then reports the command as applied.
 */
package views;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * View state for WelcomeView. Navigation, scrolling and animation commands are delivered once per call;
 * the set-up commands and the button changes are held and replayed to each view that attaches.
 */
public class WelcomeViewState extends MvpViewState<WelcomeView> implements WelcomeView {

    @Override
    public void initViews() {
        InitViewsCommand command = new InitViewsCommand();
        // beforeApply runs first so the command is recorded even when no view is attached yet.
        viewCommands.beforeApply(command);

        // With no view, afterApply is skipped; a one-execution command then stays queued and
        // reaches the next view that attaches.
        if(hasNotView())
            return;

        // Live views are called directly here; apply is used when stored commands are replayed to
        // a view that attaches.
        for(WelcomeView view : views)
            view.initViews();

        // For a one-execution command this removes it from the queue, so it is not delivered
        // again.
        viewCommands.afterApply(command);
    }

    public class InitViewsCommand extends ViewCommand<WelcomeView> {
        InitViewsCommand() {
            // Kept, so a recreated view binds its buttons again.
            super("initViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            // Replay path for a view that attaches after initViews was called.
            view.initViews();
        }
    }

    @Override
    public void showSignUpScreen() {
        ShowSignUpScreenCommand command = new ShowSignUpScreenCommand();
        // If sign-up is requested while the activity is being recreated, the command waits in the
        // queue and runs once on the new view.
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(WelcomeView view : views)
            view.showSignUpScreen();

        viewCommands.afterApply(command);
    }

    public class ShowSignUpScreenCommand extends ViewCommand<WelcomeView> {
        ShowSignUpScreenCommand() {
            // Navigates once; not replayed when the view comes back.
            super("showSignUpScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.showSignUpScreen();
        }
    }

    @Override
    public void updateLoginButtonVisibility(boolean visible) {
        // Capturing the flag in the command lets a replay show the same value the live views got.
        UpdateLoginButtonVisibilityCommand command = new UpdateLoginButtonVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(WelcomeView view : views)
            view.updateLoginButtonVisibility(visible);

        viewCommands.afterApply(command);
    }

    public class UpdateLoginButtonVisibilityCommand extends ViewCommand<WelcomeView> {
        /**
         * Final so a held command replays exactly the value it was created with.
         */
        public final boolean visible;

        UpdateLoginButtonVisibilityCommand(boolean visible) {
            // Only the latest visibility is kept.
            super("updateLoginButtonVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(WelcomeView view) {
            // Replay uses the stored flag, not the view's current state.
            view.updateLoginButtonVisibility(visible);
        }
    }

    @Override
    public void showLoginScreen() {
        ShowLoginScreenCommand command = new ShowLoginScreenCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(WelcomeView view : views)
            view.showLoginScreen();

        viewCommands.afterApply(command);
    }

    public class ShowLoginScreenCommand extends ViewCommand<WelcomeView> {
        ShowLoginScreenCommand() {
            // Navigates once; not replayed when the view comes back.
            super("showLoginScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.showLoginScreen();
        }
    }

    @Override
    public void finishNotInitiated() {
        // A call made while no view is attached is still carried out by the next view that
        // attaches.
        FinishNotInitiatedCommand command = new FinishNotInitiatedCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(WelcomeView view : views)
            view.finishNotInitiated();

        viewCommands.afterApply(command);
    }

    public class FinishNotInitiatedCommand extends ViewCommand<WelcomeView> {
        FinishNotInitiatedCommand() {
            // Finishes the activity once.
            super("finishNotInitiated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.finishNotInitiated();
        }
    }

    @Override
    public void selectSlide(int position) {
        // Each call queues its own command; two calls before any view attaches both run on attach,
        // in call order.
        SelectSlideCommand command = new SelectSlideCommand(position);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(WelcomeView view : views)
            view.selectSlide(position);

        viewCommands.afterApply(command);
    }

    public class SelectSlideCommand extends ViewCommand<WelcomeView> {
        /**
         * The target position, kept so a queued command scrolls to where the call asked.
         */
        public final int position;

        SelectSlideCommand(int position) {
            // Scrolls once; the pager keeps its page afterwards.
            super("selectSlide", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(WelcomeView view) {
            view.selectSlide(position);
        }
    }

    @Override
    public void playSlideAnimation(int slide) {
        // Every selection queues its own animation command, so several calls while detached are
        // all played on attach, in call order.
        PlaySlideAnimationCommand command = new PlaySlideAnimationCommand(slide);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(WelcomeView view : views)
            view.playSlideAnimation(slide);

        viewCommands.afterApply(command);
    }

    public class PlaySlideAnimationCommand extends ViewCommand<WelcomeView> {
        public final int slide;

        PlaySlideAnimationCommand(int slide) {
            // Played once per selection; the view decides between playing and the last frame.
            super("playSlideAnimation", OneExecutionStateStrategy.class);
            this.slide = slide;
        }

        @Override
        public void apply(WelcomeView view) {
            // Replays with the stored slide index.
            view.playSlideAnimation(slide);
        }
    }

    @Override
    public void initWelcomeSlider(List<Integer> slides) {
        // The list is stored by reference, so changes made to it after the call show up on a later
        // replay.
        InitWelcomeSliderCommand command = new InitWelcomeSliderCommand(slides);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(WelcomeView view : views)
            view.initWelcomeSlider(slides);

        viewCommands.afterApply(command);
    }

    public class InitWelcomeSliderCommand extends ViewCommand<WelcomeView> {
        public final List<Integer> slides;

        InitWelcomeSliderCommand(List<Integer> slides) {
            // Kept, so a recreated view gets its slides again.
            super("initWelcomeSlider", AddToEndSingleStrategy.class);
            this.slides = slides;
        }

        @Override
        public void apply(WelcomeView view) {
            view.initWelcomeSlider(slides);
        }
    }

    @Override
    public void preSelectedSlide(int position) {
        // Queued like the navigation commands when no view is attached, so the first view still
        // gets its starting slide.
        PreSelectedSlideCommand command = new PreSelectedSlideCommand(position);
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(WelcomeView view : views)
            view.preSelectedSlide(position);

        viewCommands.afterApply(command);
    }

    public class PreSelectedSlideCommand extends ViewCommand<WelcomeView> {
        public final int position;

        PreSelectedSlideCommand(int position) {
            // Only the first view starts at this slide; a recreated pager keeps its own page.
            super("preSelectedSlide", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(WelcomeView view) {
            view.preSelectedSlide(position);
        }
    }

    @Override
    public void showPickYourSetupScreen() {
        // Delivered once like showSignUpScreen, so returning to the welcome screen does not reopen
        // the setup picker.
        ShowPickYourSetupScreenCommand command = new ShowPickYourSetupScreenCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(WelcomeView view : views)
            view.showPickYourSetupScreen();

        viewCommands.afterApply(command);
    }

    public class ShowPickYourSetupScreenCommand extends ViewCommand<WelcomeView> {
        ShowPickYourSetupScreenCommand() {
            // Navigates once; not replayed when the view comes back.
            super("showPickYourSetupScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.showPickYourSetupScreen();
        }
    }

    @Override
    public void changeImNewButtonToNext() {
        // Repeated calls keep a single held command, since the strategy replaces the earlier one
        // of its kind.
        ChangeImNewButtonToNextCommand command = new ChangeImNewButtonToNextCommand();
        viewCommands.beforeApply(command);

        if(hasNotView())
            return;

        for(WelcomeView view : views)
            view.changeImNewButtonToNext();

        viewCommands.afterApply(command);
    }

    public class ChangeImNewButtonToNextCommand extends ViewCommand<WelcomeView> {
        ChangeImNewButtonToNextCommand() {
            // Kept, so a recreated view shows the changed label too.
            super("changeImNewButtonToNext", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.changeImNewButtonToNext();
        }
    }
}
