package app.jalbetix.ui

import androidx.compose.runtime.Composable
import app.jalbetix.model.QarsViewModel

/** The QARS menu section's compose content: the address plate in the app theme and frame. */
@Composable
fun QarsPreviewRootLambda(qarsVM: QarsViewModel) {
    QarsScreen.screenContent(qarsVM)()
}
