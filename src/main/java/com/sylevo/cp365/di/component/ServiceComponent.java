/*
 * Sets a background service's dependencies; ComponentBuilder.build returns the implementation.
 */
package com.sylevo.cp365.di.component;

import com.sylevo.cp365.service.BaseIntentService;

public interface ServiceComponent {

    void inject(BaseIntentService service);
}
