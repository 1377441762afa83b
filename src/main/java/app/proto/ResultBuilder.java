/*
 * Builder for FlagMessage holding one boolean, enabled, whose presence is tracked by bit 1 of
 * couter. Values arrive through mergeFrom, from another FlagMessage, or through mergeFromStream,
 * from p3.k_2 input. The overrides v, w, e, u_4 and x each route into one of these two. k() copies
 * the stored value into a new FlagMessage; a() and q() do the same but throw if the result's o()
 * is false, and r() returns k() without that check.
 */
package app.proto;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

public final class ResultBuilder extends U1_2
{
	/**
	 * Bit 1 set means enabled holds a value that built messages must carry.
	 */
	public int        couter;
	public boolean  enabled;

	public ResultBuilder( p3.b parent )
	{
		super(parent);
	}

	@Override
	public f2 I()
	{
		f2 accessors = ApiDescriptors.resultAccessors;
		accessors.c(FlagMessage.class, ResultBuilder.class);
		return accessors;
	}

	@Override
	public A2_2 a()
	{
		FlagMessage result = this.k();
		if( !result.o() )
		{
			throw p3.a_2.B( result );
		}
		return result;
	}

	@Override
	public FlagMessage k()
	{
		FlagMessage result = new FlagMessage(this);
		result.enabled_ = false;
		result.memoizedIsInitialized = -1;
		int counter = this.couter;
		// enabled reaches the result only when bit 1 is set; otherwise enabled_ stays false. For
		// example, couter 0 gives false even when enabled is true.
		if( counter != 0 && ( counter & 1 ) != 0 )
		{
			result.enabled_ = enabled;
		}
		L();
		return result;
	}

	@Override
	public q1_2 j()
	{
		return ApiDescriptors.resultDescriptor;
	}

	public void mergeFrom( FlagMessage other )
	{
		// Merging the default instance changes nothing and does not call M().
		if( other == FlagMessage.DEFAULT_INSTANCE )
		{
			return;
		}
		// Only a true value is copied, so a false enabled_ in other never overwrites this builder.
		if( other.enabled_ )
		{
			this.enabled = other.enabled_;
			this.couter |= 1;
			M();
		}
		J(other.d);
		M();
	}

	public void mergeFromStream( p3.k_2 data, Q1 r ) 
	{
		try
		{
			// Dereferences r so that a null r fails with NullPointerException before any input is
			// read.
			r.getClass();
			boolean done = false;
			while( !done )
			{
				try
				{
					try
					{
						int tag = data.q();
						switch( tag )
						{
						// Tag 0 ends the loop.
						case 0:
							done = true;
							break;
						default:
							// Any tag without its own case goes to t().s, and a false return stops
							// reading.
							if( !t().s( tag, data ) )
							{
								done = true;
							}
							break;
						case 24:

							this.enabled = data.f();
							this.couter |= 1;
						}
					} catch( o2_2 e )
					{
						throw e.c();
					}
				} catch( Throwable e )
				{
					// M() still runs when reading fails, and then the error propagates.
					M();
					throw e;
				}
			}
			M();
		} catch( Throwable e )
		{
			throw sneakyThrow( e );
		}
	}

	@Override
	public void v( p3.c_2 other )
	{
		if( other instanceof FlagMessage )
		{
			this.mergeFrom( (FlagMessage) other );
		} else
		{
			super.v(other);
		}
	}

	@Override
	public z2_2 e( p3.k_2 data, Q1 r ) 
	{
		this.mergeFromStream( data, r );
		return this;
	}

	@Override
	public p3.c_2 f()
	{
		return FlagMessage.DEFAULT_INSTANCE;
	}

	@Override
	public p3.c_2 q()
	{
		FlagMessage result = this.k();
		if( !result.o() )
		{
			throw p3.a_2.B( result );
		}
		return result;
	}

	@Override
	public p3.c_2 r()
	{
		return this.k();
	}

	@Override
	public boolean o()
	{
		return true;
	}

	@Override
	public p3.a_2 w( p3.c_2 other )
	{
		if( other instanceof FlagMessage )
		{
			this.mergeFrom( (FlagMessage) other );
		} else
		{
			super.v( other );
		}
		return this;
	}

	@Override
	public p3.a_2 u_4( p3.k_2 data, Q1 r ) 
	{
		this.mergeFromStream( data, r );
		return this;
	}

	@Override
	public void x( p3.k_2 data, Q1 r ) 
	{
		this.mergeFromStream( data, r );

	}

	// Rethrows any exception without declaring it.
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
	{
		throw (T) thrown;
	}
}
