package com.server.auditor.ssh.client.synchronization.api.models.user;

/**
 * The account server's answer to a sign-in, handed on to the team-setup screen.
 */
public class AuthResponseModel {
}
