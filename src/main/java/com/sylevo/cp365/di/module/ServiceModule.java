/*
 * Created with a service and passed to ComponentBuilder.serviceModule when that service builds its
 * component.
 */
package com.sylevo.cp365.di.module;

import android.app.Service;

public class ServiceModule {

    public ServiceModule(Service service) {
    }
}
