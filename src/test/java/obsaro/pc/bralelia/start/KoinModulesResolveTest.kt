package obsaro.pc.bralelia.start

import android.os.Looper
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import obsaro.pc.bralelia.AppTestRule
import obsaro.pc.bralelia.Backend
import obsaro.pc.bralelia.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.definition.BeanDefinition
import org.koin.core.error.NoParameterFoundException
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Every definition of App's `modules` (base/modules/AppModule.kt), in the root scope and in each named scope,
 * builds once App has started Koin. koin-test's checkModules is not served for Koin 2.1.6, so each definition is
 * resolved through the started Koin; a definition that takes parameters (parametersOf at its caller) gets sample
 * values for the constructor arguments that Koin cannot supply.
 */
@RunWith(RobolectricTestRunner::class)
class KoinModulesResolveTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Backend.server }
    }

    @get:Rule val app = AppTestRule()

    @Test
    fun everyDefinitionOfTheAppsModulesResolves() {
        signIn("Koin Tester") // view models that fetch in their init do it with a session
        val koin = KoinContextHandler.get()
        val registry = koin._scopeRegistry
        val failures = mutableListOf<String>()
        val resolved = mutableListOf<String>()
        registry.scopeDefinitions.values.forEach { scopeDef ->
            val scope = if (scopeDef.isRoot) registry.rootScope
                else koin.createScope("check-${scopeDef.qualifier.value}", scopeDef.qualifier)
            scopeDef.definitions.forEach { def ->
                runCatching { resolve(scope, def) }
                    .onSuccess { resolved += def.primaryType.java.name }
                    .onFailure { failures += "${def.primaryType.qualifiedName}: ${generateSequence(it) { e -> e.cause }.last()}" }
            }
        }
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS); Thread.sleep(25) }

        assertEquals(emptyList<String>(), failures)
        assertTrue(resolved.count { it.endsWith("UseCase") } > 100)
        assertTrue(resolved.count { it.endsWith("ViewModel") } > 50)
        assertTrue("obsaro.pc.bralelia.consultations.domain.usecase.InsertRecentConsultationSnapshotUseCase" in resolved)
    }

    private fun resolve(scope: Scope, def: BeanDefinition<*>): Any? = try {
        scope.get<Any>(def.primaryType, def.qualifier, null)
    } catch (e: Exception) {
        if (generateSequence<Throwable>(e) { it.cause }.none { it is NoParameterFoundException }) throw e
        // the parameters are the constructor's arguments that Koin itself cannot supply, in order
        val values = def.primaryType.java.constructors.maxByOrNull { it.parameterCount }!!.parameterTypes
            .filter { runCatching { scope.get<Any>(it.kotlin as KClass<*>, null, null) }.isFailure }
            .map { sample(scope, it, 0) }.take(5).toTypedArray()
        scope.get<Any>(def.primaryType, def.qualifier) { parametersOf(*values) }
    }

    /** Values for the widest constructor of [type]: plain values for plain types, Koin's own for the rest. */
    private fun sampleArguments(scope: Scope, type: Class<*>, depth: Int): Array<Any?> =
        type.constructors.maxByOrNull { it.parameterCount }!!.parameterTypes.map { sample(scope, it, depth) }.toTypedArray()

    private fun sample(scope: Scope, type: Class<*>, depth: Int): Any? = when (type) {
        String::class.java -> "sample"
        java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> false
        Integer.TYPE, Integer::class.java -> 1
        java.lang.Long.TYPE, java.lang.Long::class.java -> 1L
        java.lang.Float.TYPE, java.lang.Float::class.java -> 1f
        java.lang.Double.TYPE, java.lang.Double::class.java -> 1.0
        List::class.java, Collection::class.java -> emptyList<Any>()
        else -> runCatching { scope.get<Any>(type.kotlin as KClass<*>, null, null) }.getOrNull()
            ?: type.enumConstants?.firstOrNull()
            ?: if (depth < 3) type.constructors.maxByOrNull { it.parameterCount }?.newInstance(*sampleArguments(scope, type, depth + 1)) else null
    }
}
