package com.server.auditor.ssh.client.contracts.teamtrial;

/**
 * The last team-trial sharing request, handed back to retry it.
 */
public class CreateTeamTrialSharingData {
}
