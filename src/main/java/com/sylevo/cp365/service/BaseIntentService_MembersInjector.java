/*
 * Gives injection code one static way to set BaseIntentService's apiService; the services call it
 * in onHandleIntent, so it must be set before they run.
 */
package com.sylevo.cp365.service;

import com.sylevo.cp365.network.ApiService;

/**
 * Sets BaseIntentService's injected fields, as Dagger would generate it.
 */
public final class BaseIntentService_MembersInjector {

    public static void injectApiService(BaseIntentService instance, ApiService apiService) {
        instance.apiService = apiService;
    }
}
