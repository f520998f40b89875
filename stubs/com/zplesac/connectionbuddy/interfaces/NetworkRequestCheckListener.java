// Stand-in for ConnectionBuddy's listener (com.zplesac.connectionbuddy.interfaces); see ConnectionBuddy.
package com.zplesac.connectionbuddy.interfaces;

public interface NetworkRequestCheckListener {

    void onResponseObtained();

    void onNoResponse();
}
