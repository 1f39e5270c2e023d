package com.server.auditor.ssh.client.presenters.welcome;

import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;
import views.WelcomeViewState;

/** moxy looks this class up by name: presenter class name + "$$ViewStateProvider". */
public class WelcomeScreenPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<?> getViewState() {
        return new WelcomeViewState();
    }
}
