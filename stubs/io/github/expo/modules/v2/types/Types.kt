// Stand-in for the Expo modules host's type descriptors: only the ones this project names.
package io.github.expo.modules.v2.types

enum class TypeDescriptor { Int, Bool, String, Map, List }

object CommonDescriptors {
  val STRING = TypeDescriptor.String
}

class AnyType(val descriptor: TypeDescriptor, val nullable: Boolean)
