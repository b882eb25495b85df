/*
 * Exposes the API service that the component built by ComponentBuilder injects into background
 * services.
 */
package com.sylevo.cp365.di.component;

import com.sylevo.cp365.network.ApiService;

/**
 * What the application provides to the components built on it.
 */
public interface AppComponent {

    ApiService apiService();
}
