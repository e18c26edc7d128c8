// Stand-in for the Expo modules host's function table: records what define registers, and calls a
// function by name as the host does.
package io.github.expo.modules.v2.modules

import io.github.expo.modules.v2.Module
import io.github.expo.modules.v2.args.Trampoline
import io.github.expo.modules.v2.async.PromiseHandle
import io.github.expo.modules.v2.types.AnyType

class ModuleBuilder(private val module: Module) {
  class Entry(val argTypes: Array<AnyType>, val returnType: AnyType, val trampolineName: String, val async: Boolean)

  val functions = LinkedHashMap<String, Entry>()

  fun function(name: String, argTypes: Array<AnyType>, returnType: AnyType, trampolineName: String, async: Boolean) {
    functions[name] = Entry(argTypes, returnType, trampolineName, async)
  }

  /** Calls [name] with [args]; the returned handle settles with its result or its error. */
  fun call(name: String, vararg args: Any?): PromiseHandle {
    val entry = functions[name] ?: throw NoSuchMethodException(name)
    // Trampolines are found by their exact name, never by the function's JS name.
    val method = module.javaClass.methods.first { it.name == entry.trampolineName }
    val handle = PromiseHandle()
    val params = method.parameterTypes
    when {
      params.size == 1 -> method.invoke(module, handle)
      params[0] == Boolean::class.javaPrimitiveType -> method.invoke(module, args[0], handle)
      else -> method.invoke(module, Trampoline.keep(args), handle)
    }
    return handle
  }
}
