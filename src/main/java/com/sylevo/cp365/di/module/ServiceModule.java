package com.sylevo.cp365.di.module;

import android.app.Service;

public class ServiceModule {

    private final Service service;

    public ServiceModule(Service service) {
        this.service = service;
    }
}
