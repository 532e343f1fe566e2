package com.albelix.v2.raldelor.viewmodel

/** The service-list view model, under the name the service list screen uses. */
typealias RaldeLorServiceListViewModel = RaldeLorViewModel2
