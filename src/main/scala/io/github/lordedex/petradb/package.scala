package io.github.lordedex.petradb

// the arithmetic operators of the dal library, used with BasicDAL.compute

export io.github.lordedex.dal.PLUS
