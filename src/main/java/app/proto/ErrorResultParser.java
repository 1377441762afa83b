/*
 * Parses an ItemList from p3.k_2 input by filling a builder obtained from
 * ItemList.DEFAULT_INSTANCE and returning its k() result. Every failure path still calls k() on
 * the builder before throwing an o2_2, and the outer catch rethrows anything unchecked.
 */
package app.proto;

import java.io.IOException;

import p3.Q1;
import p3.Z2_2;
import p3.o2_2;

public final class ErrorResultParser extends p3.d_2
{

	@Override
	public final Object b( p3.k_2 data, Q1 r )
	{
		try
		{
			ItemListBuilder builed = ItemList.DEFAULT_INSTANCE.c();
			try
			{
				// lets the compiler accept the checked catch clauses below
				if( false )
				{
					throw (o2_2) null;
				}
				builed.mergeFrom( data, r );
			} catch( o2_2 e )
			{
				builed.k();
				throw e;
			} catch( Z2_2 e )
			{
				// A Z2_2 is turned into an o2_2 through its a() method before it is rethrown.
				o2_2 error = e.a();
				builed.k();
				throw error;
			} catch( IOException e )
			{
				// An IOException is wrapped with its message and cause kept.
				o2_2 error = new o2_2( e.getMessage(), e );
				builed.k();
				throw error;
			}
			return builed.k();
		} catch( Throwable e )
		{
			throw sneakyThrow( e );
		}
	}

	// Rethrows any exception without declaring it.
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
	{
		throw (T) thrown;
	}

}
