/*
 * Creates a ReportViewModelFactory for its Kodein binding. It resolves a Context and then a
 * CommonRepository, and passes both to the constructor.
 */
package ig.milio.android

import android.content.Context
import ig.milio.android.data.repositories.CommonRepository
import ig.milio.android.ui.milio.report.ReportViewModelFactory
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal object ReportViewModelFactoryProvider : (NoArgBindingKodein<*>) -> ReportViewModelFactory {
    override fun invoke(bindingKodein: NoArgBindingKodein<*>): ReportViewModelFactory {
        val kodein = (bindingKodein as DKodeinAware).dkodein
        val instance: Context = kodein.Instance(TT(ReportViewModelFactoryContextType()), null)
        // If either lookup finds no matching binding, the exception propagates and no factory is
        // built.
        val instance1: CommonRepository = kodein.Instance(TT(ReportViewModelFactoryCommonRepositoryType()), null)
        return ReportViewModelFactory(
            instance,
            instance1
        )
    }
}
