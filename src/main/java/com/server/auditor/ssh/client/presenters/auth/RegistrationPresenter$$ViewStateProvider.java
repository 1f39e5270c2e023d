package com.server.auditor.ssh.client.presenters.auth;

import app.auth.ui.SignInViewState;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/** moxy finds the presenter's view state through this class (presenter class name + "$$ViewStateProvider"). */
public class RegistrationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<?> getViewState() {
        return new SignInViewState();
    }
}
