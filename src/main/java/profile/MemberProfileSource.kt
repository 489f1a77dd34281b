package profile

/** The profile source AppModule binds (see memberprofile.MemberProfileProvider). */
interface MemberProfileSource
