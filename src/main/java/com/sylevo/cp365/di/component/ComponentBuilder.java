/*
 * Chained setters collect the app component. build returns a ServiceComponent whose inject fetches
 * the API service from that component and sets it on the given service, so appComponent must be
 * set before build.
 */
package com.sylevo.cp365.di.component;

import com.sylevo.cp365.di.module.ServiceModule;
import com.sylevo.cp365.service.BaseIntentService;
import com.sylevo.cp365.service.BaseIntentService_MembersInjector;

/**
 * Builds a ServiceComponent on the app component, written by hand as Dagger would generate it.
 */
public final class ComponentBuilder {

    private AppComponent appComponent;

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    public ComponentBuilder appComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        return this;
    }

    public ComponentBuilder serviceModule(ServiceModule serviceModule) {
        return this;
    }

    public ServiceComponent build() {
        // Captured at build time, so a later appComponent call does not affect components already
        // built.
        final AppComponent app = appComponent;
        return new ServiceComponent() {
            @Override
            public void inject(BaseIntentService service) {
                // The API service is fetched on every inject, not once at build time.
                BaseIntentService_MembersInjector.injectApiService(service, app.apiService());
            }
        };
    }
}
