// Stand-in for DataFixerUpper's MapCodec: only the type of a block's codec; no block is encoded or
// decoded here.
package com.mojang.serialization;

public abstract class MapCodec<A> {
}
