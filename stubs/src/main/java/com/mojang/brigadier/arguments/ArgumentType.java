// Stand-in for Brigadier's ArgumentType, a type the mod reaches only through its argument
// factories and never names: parses one space-free word of the input into a value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
