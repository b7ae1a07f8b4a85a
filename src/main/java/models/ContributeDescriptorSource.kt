package models

/** The More screen's view model under the name the settings list uses. */
typealias ContributeDescriptorSource = app.viewmodel.MoreViewModel
