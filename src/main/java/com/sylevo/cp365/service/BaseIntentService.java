/*
 * Base class for the app's IntentServices. onCreate builds a ServiceComponent from the
 * application's AppComponent and a ServiceModule for this service, then injects apiService.
 * Because onCreate runs before any intent is handled, subclasses can use apiService in
 * onHandleIntent.
 */
package com.sylevo.cp365.service;

import android.app.IntentService;
import android.content.Intent;

import com.sylevo.caibo.CaiboApp;
import com.sylevo.cp365.di.component.ComponentBuilder;
import com.sylevo.cp365.di.component.ServiceComponent;
import com.sylevo.cp365.di.module.ServiceModule;
import com.sylevo.cp365.network.ApiService;

import javax.inject.Inject;

public class BaseIntentService extends IntentService {

    ServiceComponent serviceComponent;

    @Inject
    ApiService apiService;

    public BaseIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        serviceComponent = ComponentBuilder.builder()
                .appComponent(CaiboApp.getInstance().getAppComponent())
                .serviceModule(new ServiceModule(this))
                .build();
        serviceComponent.inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
