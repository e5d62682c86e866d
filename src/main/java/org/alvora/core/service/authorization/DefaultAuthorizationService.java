/*
 * Holds users, groups and authorities in three insertion-ordered maps keyed by id, with one
 * counter handing out ids to all three kinds. Each public method builds a join point from its own
 * static part, puts the instance, its arguments and that join point into a state array, and passes
 * a closure over that array to trace. trace sends the closure through LogAspect, and logs and
 * rethrows anything thrown. The static methods whose names end in aroundBody and a number take
 * that same state in the same order and work on the maps and on the group and authority lists that
 * the records hold. initStaticParts builds every static part once, when the class initializes,
 * before any public method can run.
 */
package org.alvora.core.service.authorization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.alvora.aspect.LogAspect;
import org.alvora.core.authorization.Authority;
import org.alvora.core.authorization.Group;
import org.alvora.core.authorization.User;
import org.alvora.core.service.SearchUserCriteria;

/**
 * Keeps users, groups and authorities in memory; every public call is traced through LogAspect.
 */
public class DefaultAuthorizationService {

    /**
     * One static part for each public method, each describing that method's execution signature.
     * Overloads such as the two deleteUser methods get separate parts, named with a suffix for
     * their parameter type, so each overload reports its own signature.
     */
    private static JoinPoint.StaticPart findUserByIdPart;
    private static JoinPoint.StaticPart findGroupByIdPart;
    private static JoinPoint.StaticPart findAuthorityByIdPart;
    private static JoinPoint.StaticPart findUserByNamePart;
    private static JoinPoint.StaticPart findUserByCriteriaPart;
    private static JoinPoint.StaticPart findGroupByNamePart;
    private static JoinPoint.StaticPart findAuthorityByNamePart;
    private static JoinPoint.StaticPart findAllUsersPart;
    private static JoinPoint.StaticPart findAllUsersSortedByIdPart;
    private static JoinPoint.StaticPart findAllGroupsPart;
    private static JoinPoint.StaticPart findAllGroupsSortedByIdPart;
    private static JoinPoint.StaticPart findAllAuthoritiesPart;
    private static JoinPoint.StaticPart findAllAuthoritiesSortedByIdPart;
    private static JoinPoint.StaticPart saveUserPart;
    private static JoinPoint.StaticPart deleteUserUserPart;
    private static JoinPoint.StaticPart deleteGroupOfUserPart;
    private static JoinPoint.StaticPart updateGroupOfUserPart;
    private static JoinPoint.StaticPart saveGroupPart;
    private static JoinPoint.StaticPart deleteGroupGroupPart;
    private static JoinPoint.StaticPart deleteAuthorityOfGroupPart;
    private static JoinPoint.StaticPart saveAuthorityPart;
    private static JoinPoint.StaticPart deleteAuthorityAuthorityPart;
    private static JoinPoint.StaticPart addGroupToUserPart;
    private static JoinPoint.StaticPart addAuthorityToGroupPart;
    private static JoinPoint.StaticPart findAuthoritiesOfGroupLongPart;
    private static JoinPoint.StaticPart findAuthoritiesOfGroupGroupPart;
    private static JoinPoint.StaticPart findGroupOfUserUserPart;
    private static JoinPoint.StaticPart findGroupOfUserLongPart;
    private static JoinPoint.StaticPart addGroupsToUserPart;
    private static JoinPoint.StaticPart addAuthoritiesToGroupPart;
    private static JoinPoint.StaticPart deleteUserLongPart;
    private static JoinPoint.StaticPart deleteGroupLongPart;
    private static JoinPoint.StaticPart deleteAuthorityLongPart;

    /**
     * Users by id. LinkedHashMap keeps first-insertion order, which is the order the unsorted
     * findAll method returns, and putting an existing id again replaces the value without moving
     * its position.
     */
    private final Map<Long, User> users = new LinkedHashMap<>();
    /**
     * Groups by id, ordered and replaced on a repeated id in the same way as users.
     */
    private final Map<Long, Group> groups = new LinkedHashMap<>();
    /**
     * Authorities by id, ordered and replaced on a repeated id in the same way as users.
     */
    private final Map<Long, Authority> authorities = new LinkedHashMap<>();
    /**
     * One id source shared by users, groups and authorities, so the ids it hands out never repeat
     * across the three kinds. For example, saving a user and then a group, neither with an id,
     * gives them 1 and 2.
     */
    private final AtomicLong counter = new AtomicLong();

    static {
        // Sets every static part when the class initializes, so each part is in place before any
        // public method passes it to Factory.makeJP.
        initStaticParts();
    }

    /** Finds the user with that id. */
    public User findUserById(final Long id) {
        // The join point records this as both the executing object and the target, plus the
        // argument. It goes into the state array and is also what trace logs against if a
        // throwable escapes.
        final JoinPoint joinPoint = Factory.makeJP(findUserByIdPart, this, this, id);
        // The state order is this, then the arguments, then the join point, matching the parameter
        // order of findUserById_aroundBody0.
        final Object[] state = {this, id, joinPoint};
        // trace returns Object, so the result is cast back. An unknown id yields null, which the
        // cast lets through.
        return (User) trace(joinPoint, new DefaultAuthorizationService$AjcClosure1(state));
    }

    /** Finds the group with that id. */
    public Group findGroupById(final Long id) {
        final JoinPoint joinPoint = Factory.makeJP(findGroupByIdPart, this, this, id);
        final Object[] state = {this, id, joinPoint};
        return (Group) trace(joinPoint, new DefaultAuthorizationService$AjcClosure3(state));
    }

    /** Finds the authority with that id. */
    public Authority findAuthorityById(final Long id) {
        final JoinPoint joinPoint = Factory.makeJP(findAuthorityByIdPart, this, this, id);
        final Object[] state = {this, id, joinPoint};
        return (Authority) trace(joinPoint, new DefaultAuthorizationService$AjcClosure5(state));
    }

    /** Finds the user of that name. */
    public User findUserByName(final String userName) {
        final JoinPoint joinPoint = Factory.makeJP(findUserByNamePart, this, this, userName);
        final Object[] state = {this, userName, joinPoint};
        // The user name is matched exactly, ignoring case, by findByName; a null name gives null.
        return (User) trace(joinPoint, new DefaultAuthorizationService$AjcClosure7(state));
    }

    /** Finds the users matching the criteria. */
    @SuppressWarnings("unchecked")
    public List<User> findUserByCriteria(final SearchUserCriteria criteria) {
        final JoinPoint joinPoint = Factory.makeJP(findUserByCriteriaPart, this, this, criteria);
        final Object[] state = {this, criteria, joinPoint};
        // The list comes from findUserByCriteria_aroundBody8, which builds a new one on each call,
        // so callers may change it without touching the stored users.
        return (List<User>) trace(joinPoint, new DefaultAuthorizationService$AjcClosure9(state));
    }

    /** Finds the group of that name. */
    public Group findGroupByName(final String groupName) {
        final JoinPoint joinPoint = Factory.makeJP(findGroupByNamePart, this, this, groupName);
        final Object[] state = {this, groupName, joinPoint};
        // Group names are matched like user names: exactly, ignoring case, first saved match.
        return (Group) trace(joinPoint, new DefaultAuthorizationService$AjcClosure11(state));
    }

    /** Finds the authority of that name. */
    public Authority findAuthorityByName(final String authorityName) {
        final JoinPoint joinPoint = Factory.makeJP(findAuthorityByNamePart, this, this, authorityName);
        final Object[] state = {this, authorityName, joinPoint};
        return (Authority) trace(joinPoint, new DefaultAuthorizationService$AjcClosure13(state));
    }

    /** Lists all users in saved order. */
    @SuppressWarnings("unchecked")
    public List<User> findAllUsers() {
        final JoinPoint joinPoint = Factory.makeJP(findAllUsersPart, this, this);
        final Object[] state = {this, joinPoint};
        // A new list on each call, copied from the users map's values in saved order.
        return (List<User>) trace(joinPoint, new DefaultAuthorizationService$AjcClosure15(state));
    }

    /** Lists all users sorted by id. */
    @SuppressWarnings("unchecked")
    public List<User> findAllUsersSortedById() {
        final JoinPoint joinPoint = Factory.makeJP(findAllUsersSortedByIdPart, this, this);
        final Object[] state = {this, joinPoint};
        // The sort works on a copy, so the map's saved order is not disturbed.
        return (List<User>) trace(joinPoint, new DefaultAuthorizationService$AjcClosure17(state));
    }

    /** Lists all groups in saved order. */
    @SuppressWarnings("unchecked")
    public List<Group> findAllGroups() {
        final JoinPoint joinPoint = Factory.makeJP(findAllGroupsPart, this, this);
        final Object[] state = {this, joinPoint};
        return (List<Group>) trace(joinPoint, new DefaultAuthorizationService$AjcClosure19(state));
    }

    /** Lists all groups sorted by id. */
    @SuppressWarnings("unchecked")
    public List<Group> findAllGroupsSortedById() {
        final JoinPoint joinPoint = Factory.makeJP(findAllGroupsSortedByIdPart, this, this);
        final Object[] state = {this, joinPoint};
        return (List<Group>) trace(joinPoint, new DefaultAuthorizationService$AjcClosure21(state));
    }

    /** Lists all authorities in saved order. */
    @SuppressWarnings("unchecked")
    public List<Authority> findAllAuthorities() {
        final JoinPoint joinPoint = Factory.makeJP(findAllAuthoritiesPart, this, this);
        final Object[] state = {this, joinPoint};
        return (List<Authority>) trace(joinPoint, new DefaultAuthorizationService$AjcClosure23(state));
    }

    /** Lists all authorities sorted by id. */
    @SuppressWarnings("unchecked")
    public List<Authority> findAllAuthoritiesSortedById() {
        final JoinPoint joinPoint = Factory.makeJP(findAllAuthoritiesSortedByIdPart, this, this);
        final Object[] state = {this, joinPoint};
        return (List<Authority>) trace(joinPoint, new DefaultAuthorizationService$AjcClosure25(state));
    }

    /** Stores the user. */
    public User saveUser(final User user) {
        final JoinPoint joinPoint = Factory.makeJP(saveUserPart, this, this, user);
        final Object[] state = {this, user, joinPoint};
        // Returns the same object that was passed in, now carrying an id, either its own or one
        // from the shared counter.
        return (User) trace(joinPoint, new DefaultAuthorizationService$AjcClosure27(state));
    }

    /** Removes the user. */
    public void deleteUser(final User user) {
        final JoinPoint joinPoint = Factory.makeJP(deleteUserUserPart, this, this, user);
        final Object[] state = {this, user, joinPoint};
        // Nothing is returned, but a throwable from the body still passes through trace's logging
        // and rethrow.
        trace(joinPoint, new DefaultAuthorizationService$AjcClosure29(state));
    }

    /** Takes the group from the user. */
    public void deleteGroupOfUser(final User user, final Group group) {
        final JoinPoint joinPoint = Factory.makeJP(deleteGroupOfUserPart, this, this, user, group);
        final Object[] state = {this, user, group, joinPoint};
        trace(joinPoint, new DefaultAuthorizationService$AjcClosure31(state));
    }

    /** Makes the group the user's only group. */
    public void updateGroupOfUser(final User user, final Group group) {
        final JoinPoint joinPoint = Factory.makeJP(updateGroupOfUserPart, this, this, user, group);
        final Object[] state = {this, user, group, joinPoint};
        // Replaces all of the user's groups with the single given group; the user need not be
        // stored.
        trace(joinPoint, new DefaultAuthorizationService$AjcClosure33(state));
    }

    /** Stores the group. */
    public Group saveGroup(final Group group) {
        final JoinPoint joinPoint = Factory.makeJP(saveGroupPart, this, this, group);
        final Object[] state = {this, group, joinPoint};
        return (Group) trace(joinPoint, new DefaultAuthorizationService$AjcClosure35(state));
    }

    /** Removes the group, also from every user. */
    public void deleteGroup(final Group group) {
        final JoinPoint joinPoint = Factory.makeJP(deleteGroupGroupPart, this, this, group);
        final Object[] state = {this, group, joinPoint};
        // The group leaves the map and also the group list of each stored user.
        trace(joinPoint, new DefaultAuthorizationService$AjcClosure37(state));
    }

    /** Takes the authority from the group. */
    public void deleteAuthorityOfGroup(final Group group, final Authority authority) {
        final JoinPoint joinPoint = Factory.makeJP(deleteAuthorityOfGroupPart, this, this, group, authority);
        final Object[] state = {this, group, authority, joinPoint};
        trace(joinPoint, new DefaultAuthorizationService$AjcClosure39(state));
    }

    /** Stores the authority. */
    public Authority saveAuthority(final Authority authority) {
        final JoinPoint joinPoint = Factory.makeJP(saveAuthorityPart, this, this, authority);
        final Object[] state = {this, authority, joinPoint};
        // Same id rules as saveUser, drawing on the same counter.
        return (Authority) trace(joinPoint, new DefaultAuthorizationService$AjcClosure41(state));
    }

    /** Removes the authority, also from every group. */
    public void deleteAuthority(final Authority authority) {
        final JoinPoint joinPoint = Factory.makeJP(deleteAuthorityAuthorityPart, this, this, authority);
        final Object[] state = {this, authority, joinPoint};
        // The authority leaves the map and also the authority list of each stored group.
        trace(joinPoint, new DefaultAuthorizationService$AjcClosure43(state));
    }

    /** Gives the user the group. */
    public void addGroupToUser(final User user, final Group group) {
        final JoinPoint joinPoint = Factory.makeJP(addGroupToUserPart, this, this, user, group);
        final Object[] state = {this, user, group, joinPoint};
        trace(joinPoint, new DefaultAuthorizationService$AjcClosure45(state));
    }

    /** Gives the group the authority and returns the group. */
    public Group addAuthorityToGroup(final Group group, final Authority authority) {
        final JoinPoint joinPoint = Factory.makeJP(addAuthorityToGroupPart, this, this, group, authority);
        final Object[] state = {this, group, authority, joinPoint};
        // Adding an authority the group already holds leaves its list unchanged, and the same
        // group is returned either way.
        return (Group) trace(joinPoint, new DefaultAuthorizationService$AjcClosure47(state));
    }

    /** Lists the authorities of the group with that id. */
    @SuppressWarnings("unchecked")
    public List<Authority> findAuthoritiesOfGroup(final Long groupId) {
        final JoinPoint joinPoint = Factory.makeJP(findAuthoritiesOfGroupLongPart, this, this, groupId);
        final Object[] state = {this, groupId, joinPoint};
        // An unknown group id gives an empty list rather than null.
        return (List<Authority>) trace(joinPoint, new DefaultAuthorizationService$AjcClosure49(state));
    }

    /** Lists the group's authorities. */
    @SuppressWarnings("unchecked")
    public List<Authority> findAuthoritiesOfGroup(final Group group) {
        final JoinPoint joinPoint = Factory.makeJP(findAuthoritiesOfGroupGroupPart, this, this, group);
        final Object[] state = {this, group, joinPoint};
        return (List<Authority>) trace(joinPoint, new DefaultAuthorizationService$AjcClosure51(state));
    }

    /** Lists the user's groups. */
    @SuppressWarnings("unchecked")
    public List<Group> findGroupOfUser(final User user) {
        final JoinPoint joinPoint = Factory.makeJP(findGroupOfUserUserPart, this, this, user);
        final Object[] state = {this, user, joinPoint};
        return (List<Group>) trace(joinPoint, new DefaultAuthorizationService$AjcClosure53(state));
    }

    /** Lists the groups of the user with that id. */
    @SuppressWarnings("unchecked")
    public List<Group> findGroupOfUser(final Long userId) {
        final JoinPoint joinPoint = Factory.makeJP(findGroupOfUserLongPart, this, this, userId);
        final Object[] state = {this, userId, joinPoint};
        // An unknown user id gives an empty list rather than null.
        return (List<Group>) trace(joinPoint, new DefaultAuthorizationService$AjcClosure55(state));
    }

    /** Gives the user the groups of those names. */
    public void addGroupsToUser(final User user, final String[] groupNames) {
        final JoinPoint joinPoint = Factory.makeJP(addGroupsToUserPart, this, this, user, groupNames);
        final Object[] state = {this, user, groupNames, joinPoint};
        // Throws IllegalArgumentException, after trace logs it, when any name has no stored group;
        // the user's groups are then left unchanged.
        trace(joinPoint, new DefaultAuthorizationService$AjcClosure57(state));
    }

    /** Gives the group the authorities of those names. */
    public void addAuthoritiesToGroup(final Group group, final String[] authorityNames) {
        final JoinPoint joinPoint = Factory.makeJP(addAuthoritiesToGroupPart, this, this, group, authorityNames);
        final Object[] state = {this, group, authorityNames, joinPoint};
        // Same all-or-nothing rule as addGroupsToUser, applied to the stored authorities.
        trace(joinPoint, new DefaultAuthorizationService$AjcClosure59(state));
    }

    /** Removes the user with that id. */
    public void deleteUser(final Long id) {
        final JoinPoint joinPoint = Factory.makeJP(deleteUserLongPart, this, this, id);
        final Object[] state = {this, id, joinPoint};
        // An unknown id is ignored without error.
        trace(joinPoint, new DefaultAuthorizationService$AjcClosure61(state));
    }

    /** Removes the group with that id. */
    public void deleteGroup(final Long id) {
        final JoinPoint joinPoint = Factory.makeJP(deleteGroupLongPart, this, this, id);
        final Object[] state = {this, id, joinPoint};
        trace(joinPoint, new DefaultAuthorizationService$AjcClosure63(state));
    }

    /** Removes the authority with that id. */
    public void deleteAuthority(final Long id) {
        final JoinPoint joinPoint = Factory.makeJP(deleteAuthorityLongPart, this, this, id);
        final Object[] state = {this, id, joinPoint};
        trace(joinPoint, new DefaultAuthorizationService$AjcClosure65(state));
    }

    static final User findUserById_aroundBody0(final DefaultAuthorizationService service, final Long id, final JoinPoint joinPoint) {
        // Returns null for an unknown id; users are keyed by the id that saveUser set.
        return service.users.get(id);
    }

    static final Group findGroupById_aroundBody2(final DefaultAuthorizationService service, final Long id, final JoinPoint joinPoint) {
        return service.groups.get(id);
    }

    static final Authority findAuthorityById_aroundBody4(final DefaultAuthorizationService service, final Long id, final JoinPoint joinPoint) {
        return service.authorities.get(id);
    }

    static final User findUserByName_aroundBody6(final DefaultAuthorizationService service, final String userName, final JoinPoint joinPoint) {
        // Case-insensitive exact match. When two users' names differ only in case, the first saved
        // one is returned.
        return findByName(service.users.values(), User::getUserName, userName);
    }

    /**
     * criteria must not be null. Each non-null field narrows the result, and when both are null
     * every user is returned in saved order.
     */
    static final List<User> findUserByCriteria_aroundBody8(final DefaultAuthorizationService service, final SearchUserCriteria criteria, final JoinPoint joinPoint) {
        final String userName = criteria.getUserName();
        final String groupName = criteria.getGroupName();
        final List<User> found = new ArrayList<>();
        for (final User user : service.users.values()) {
            // && binds tighter than ||, so the name test reads userName == null || (user has a
            // name && it contains userName). The user name is matched as a case-insensitive
            // substring, so "ann" matches "Joanna". The group name must equal one of the user's
            // group names ignoring case, so "ADMIN" matches "admin" but "adm" does not.
            // Locale.ROOT keeps lowercasing independent of the default locale. A user with a null
            // name never matches once userName is given.
            if ((userName == null || user.getUserName() != null
                    && user.getUserName().toLowerCase(Locale.ROOT).contains(userName.toLowerCase(Locale.ROOT)))
                    && (groupName == null || findByName(user.getGroups(), Group::getGroupName, groupName) != null)) {
                // Matches are added in the users map's saved order.
                found.add(user);
            }
        }
        return found;
    }

    static final Group findGroupByName_aroundBody10(final DefaultAuthorizationService service, final String groupName, final JoinPoint joinPoint) {
        return findByName(service.groups.values(), Group::getGroupName, groupName);
    }

    static final Authority findAuthorityByName_aroundBody12(final DefaultAuthorizationService service, final String authorityName, final JoinPoint joinPoint) {
        return findByName(service.authorities.values(), Authority::getAuthorityName, authorityName);
    }

    static final List<User> findAllUsers_aroundBody14(final DefaultAuthorizationService service, final JoinPoint joinPoint) {
        // A copy, so adding to or removing from the result leaves the map as it is; the User
        // objects themselves are shared.
        return new ArrayList<>(service.users.values());
    }

    static final List<User> findAllUsersSortedById_aroundBody16(final DefaultAuthorizationService service, final JoinPoint joinPoint) {
        // The comparator gets this service; sorted copies the values before ordering them.
        return sorted(service.users.values(), new DefaultAuthorizationService$1(service));
    }

    static final List<Group> findAllGroups_aroundBody18(final DefaultAuthorizationService service, final JoinPoint joinPoint) {
        return new ArrayList<>(service.groups.values());
    }

    static final List<Group> findAllGroupsSortedById_aroundBody20(final DefaultAuthorizationService service, final JoinPoint joinPoint) {
        return sorted(service.groups.values(), new DefaultAuthorizationService$2(service));
    }

    static final List<Authority> findAllAuthorities_aroundBody22(final DefaultAuthorizationService service, final JoinPoint joinPoint) {
        return new ArrayList<>(service.authorities.values());
    }

    static final List<Authority> findAllAuthoritiesSortedById_aroundBody24(final DefaultAuthorizationService service, final JoinPoint joinPoint) {
        return sorted(service.authorities.values(), new DefaultAuthorizationService$3(service));
    }

    static final User saveUser_aroundBody26(final DefaultAuthorizationService service, final User user, final JoinPoint joinPoint) {
        // idFor runs before put so that the map key and the record's own id agree. A user carrying
        // an id already in the map replaces the record stored under it.
        user.setId(idFor(service, user.getId()));
        service.users.put(user.getId(), user);
        return user;
    }

    static final void deleteUser_aroundBody28(final DefaultAuthorizationService service, final User user, final JoinPoint joinPoint) {
        // Only the map entry is removed; the user's own group list is kept, and a user whose id is
        // not in the map changes nothing.
        service.users.remove(user.getId());
    }

    static final void deleteGroupOfUser_aroundBody30(final DefaultAuthorizationService service, final User user, final Group group, final JoinPoint joinPoint) {
        // Works on the user's list directly, whether or not the user is stored. It removes the
        // first entry equal to group, and nothing when there is none.
        user.getGroups().remove(group);
    }

    static final void updateGroupOfUser_aroundBody32(final DefaultAuthorizationService service, final User user, final Group group, final JoinPoint joinPoint) {
        // Clearing first leaves exactly one group, so groups [a, b] become [c].
        user.getGroups().clear();
        user.getGroups().add(group);
    }

    static final Group saveGroup_aroundBody34(final DefaultAuthorizationService service, final Group group, final JoinPoint joinPoint) {
        // Same id rules as saveUser, with the counter shared across all three kinds.
        group.setId(idFor(service, group.getId()));
        service.groups.put(group.getId(), group);
        return group;
    }

    static final void deleteGroup_aroundBody36(final DefaultAuthorizationService service, final Group group, final JoinPoint joinPoint) {
        service.groups.remove(group.getId());
        // After the map entry is gone, each stored user's list loses its first entry equal to the
        // group. Users that are not in the map keep it.
        service.users.values().forEach(user -> user.getGroups().remove(group));
    }

    static final void deleteAuthorityOfGroup_aroundBody38(final DefaultAuthorizationService service, final Group group, final Authority authority, final JoinPoint joinPoint) {
        // Works on the group's list directly; nothing happens when the authority is absent.
        group.getAuthorities().remove(authority);
    }

    static final Authority saveAuthority_aroundBody40(final DefaultAuthorizationService service, final Authority authority, final JoinPoint joinPoint) {
        authority.setId(idFor(service, authority.getId()));
        service.authorities.put(authority.getId(), authority);
        return authority;
    }

    static final void deleteAuthority_aroundBody42(final DefaultAuthorizationService service, final Authority authority, final JoinPoint joinPoint) {
        service.authorities.remove(authority.getId());
        // Each stored group loses its first entry equal to the authority; groups that are not in
        // the map keep it.
        service.groups.values().forEach(group -> group.getAuthorities().remove(authority));
    }

    static final void addGroupToUser_aroundBody44(final DefaultAuthorizationService service, final User user, final Group group, final JoinPoint joinPoint) {
        // The group need not be stored; a repeated add is ignored by addIfAbsent.
        addIfAbsent(user.getGroups(), group);
    }

    static final Group addAuthorityToGroup_aroundBody46(final DefaultAuthorizationService service, final Group group, final Authority authority, final JoinPoint joinPoint) {
        addIfAbsent(group.getAuthorities(), authority);
        return group;
    }

    static final List<Authority> findAuthoritiesOfGroup_aroundBody48(final DefaultAuthorizationService service, final Long groupId, final JoinPoint joinPoint) {
        final Group group = service.groups.get(groupId);
        // Calls the Group body directly instead of the public overload, so the call is traced
        // once, under this overload's join point. An unknown id gives a new empty list instead of
        // null.
        return group == null ? new ArrayList<>() : findAuthoritiesOfGroup_aroundBody50(service, group, joinPoint);
    }

    static final List<Authority> findAuthoritiesOfGroup_aroundBody50(final DefaultAuthorizationService service, final Group group, final JoinPoint joinPoint) {
        // A copy of the group's list, so changes to the result leave the group alone.
        return new ArrayList<>(group.getAuthorities());
    }

    static final List<Group> findGroupOfUser_aroundBody52(final DefaultAuthorizationService service, final User user, final JoinPoint joinPoint) {
        // A copy of the user's list, so changes to the result leave the user alone.
        return new ArrayList<>(user.getGroups());
    }

    static final List<Group> findGroupOfUser_aroundBody54(final DefaultAuthorizationService service, final Long userId, final JoinPoint joinPoint) {
        final User user = service.users.get(userId);
        // Calls the User body directly, like the group lookup above, and gives a new empty list
        // when the id is unknown.
        return user == null ? new ArrayList<>() : findGroupOfUser_aroundBody52(service, user, joinPoint);
    }

    static final void addGroupsToUser_aroundBody56(final DefaultAuthorizationService service, final User user, final String[] groupNames, final JoinPoint joinPoint) {
        // Names are looked up among all stored groups, not just the user's. addAllByName adds none
        // of them if any name is unknown.
        addAllByName(user.getGroups(), service.groups.values(), Group::getGroupName, groupNames, "group");
    }

    static final void addAuthoritiesToGroup_aroundBody58(final DefaultAuthorizationService service, final Group group, final String[] authorityNames, final JoinPoint joinPoint) {
        // Names are looked up among all stored authorities under the same all-or-nothing rule.
        addAllByName(group.getAuthorities(), service.authorities.values(), Authority::getAuthorityName, authorityNames, "authority");
    }

    static final void deleteUser_aroundBody60(final DefaultAuthorizationService service, final Long id, final JoinPoint joinPoint) {
        // Resolves the id and then reuses the User body, so no second trace happens; an unknown id
        // does nothing.
        final User user = service.users.get(id);
        if (user != null) {
            deleteUser_aroundBody28(service, user, joinPoint);
        }
    }

    static final void deleteGroup_aroundBody62(final DefaultAuthorizationService service, final Long id, final JoinPoint joinPoint) {
        // Reusing the Group body also removes the group from every stored user.
        final Group group = service.groups.get(id);
        if (group != null) {
            deleteGroup_aroundBody36(service, group, joinPoint);
        }
    }

    static final void deleteAuthority_aroundBody64(final DefaultAuthorizationService service, final Long id, final JoinPoint joinPoint) {
        // Reusing the Authority body also removes the authority from every stored group.
        final Authority authority = service.authorities.get(id);
        if (authority != null) {
            deleteAuthority_aroundBody42(service, authority, joinPoint);
        }
    }

    private static void initStaticParts() {
        // The factory is tied to this class and a file name. Each makeMethodSig call below gives a
        // signature as strings: modifiers, method name, declaring type, parameter types and names
        // joined by colons, declared exceptions (empty here) and return type.
        final Factory factory = new Factory("DefaultAuthorizationService.java", DefaultAuthorizationService.class);
        findUserByIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findUserById",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "java.lang.Long", "id", "", "org.alvora.core.authorization.User"), 71);
        findGroupByIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findGroupById",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "java.lang.Long", "id", "", "org.alvora.core.authorization.Group"), 78);
        findAuthorityByIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findAuthorityById",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "java.lang.Long", "id", "", "org.alvora.core.authorization.Authority"), 85);
        findUserByNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findUserByName",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "java.lang.String", "userName", "", "org.alvora.core.authorization.User"), 92);
        // Generic return types are written as the raw java.util.List, without type arguments.
        findUserByCriteriaPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findUserByCriteria",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "org.alvora.core.service.SearchUserCriteria", "criteria", "", "java.util.List"), 100);
        findGroupByNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findGroupByName",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "java.lang.String", "groupName", "", "org.alvora.core.authorization.Group"), 107);
        findAuthorityByNamePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findAuthorityByName",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "java.lang.String", "authorityName", "", "org.alvora.core.authorization.Authority"), 114);
        // Methods with no parameters pass empty strings for both parameter types and parameter
        // names.
        findAllUsersPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findAllUsers",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "", "", "", "java.util.List"), 122);
        findAllUsersSortedByIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findAllUsersSortedById",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "", "", "", "java.util.List"), 130);
        findAllGroupsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findAllGroups",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "", "", "", "java.util.List"), 138);
        findAllGroupsSortedByIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findAllGroupsSortedById",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "", "", "", "java.util.List"), 146);
        findAllAuthoritiesPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findAllAuthorities",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "", "", "", "java.util.List"), 154);
        findAllAuthoritiesSortedByIdPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findAllAuthoritiesSortedById",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "", "", "", "java.util.List"), 162);
        saveUserPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "saveUser",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "org.alvora.core.authorization.User", "user", "", "org.alvora.core.authorization.User"), 169);
        // The two deleteUser overloads share a name and differ only in the parameter type string:
        // User here, Long in deleteUserLongPart.
        deleteUserUserPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteUser",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "org.alvora.core.authorization.User", "user", "", "void"), 176);
        // Two parameters appear as one colon-joined string of types and one of names, in
        // declaration order.
        deleteGroupOfUserPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteGroupOfUser",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "org.alvora.core.authorization.User:org.alvora.core.authorization.Group", "user:group", "", "void"), 183);
        updateGroupOfUserPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "updateGroupOfUser",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "org.alvora.core.authorization.User:org.alvora.core.authorization.Group", "user:group", "", "void"), 190);
        saveGroupPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "saveGroup",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "org.alvora.core.authorization.Group", "group", "", "org.alvora.core.authorization.Group"), 197);
        deleteGroupGroupPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteGroup",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "org.alvora.core.authorization.Group", "group", "", "void"), 204);
        deleteAuthorityOfGroupPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteAuthorityOfGroup",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "org.alvora.core.authorization.Group:org.alvora.core.authorization.Authority", "group:authority", "", "void"), 211);
        saveAuthorityPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "saveAuthority",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "org.alvora.core.authorization.Authority", "authority", "", "org.alvora.core.authorization.Authority"), 218);
        deleteAuthorityAuthorityPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteAuthority",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "org.alvora.core.authorization.Authority", "authority", "", "void"), 225);
        addGroupToUserPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addGroupToUser",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "org.alvora.core.authorization.User:org.alvora.core.authorization.Group", "user:group", "", "void"), 232);
        addAuthorityToGroupPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addAuthorityToGroup",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "org.alvora.core.authorization.Group:org.alvora.core.authorization.Authority", "group:authority", "", "org.alvora.core.authorization.Group"), 239);
        findAuthoritiesOfGroupLongPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findAuthoritiesOfGroup",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "java.lang.Long", "groupId", "", "java.util.List"), 247);
        findAuthoritiesOfGroupGroupPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findAuthoritiesOfGroup",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "org.alvora.core.authorization.Group", "group", "", "java.util.List"), 255);
        findGroupOfUserUserPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findGroupOfUser",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "org.alvora.core.authorization.User", "user", "", "java.util.List"), 263);
        findGroupOfUserLongPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "findGroupOfUser",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "java.lang.Long", "userId", "", "java.util.List"), 271);
        // [Ljava.lang.String; is the JVM name for String[], the type of the groupNames parameter.
        addGroupsToUserPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addGroupsToUser",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "org.alvora.core.authorization.User:[Ljava.lang.String;", "user:groupNames", "", "void"), 278);
        addAuthoritiesToGroupPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addAuthoritiesToGroup",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "org.alvora.core.authorization.Group:[Ljava.lang.String;", "group:authorityNames", "", "void"), 285);
        deleteUserLongPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteUser",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "java.lang.Long", "id", "", "void"), 292);
        deleteGroupLongPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteGroup",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "java.lang.Long", "id", "", "void"), 299);
        deleteAuthorityLongPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteAuthority",
                "org.alvora.core.service.authorization.DefaultAuthorizationService", "java.lang.Long", "id", "", "void"), 306);
    }

    /*
     * The record's own id, which the counter then never hands out, or the service counter's next
     * value when it has none.
     */
    private static Long idFor(final DefaultAuthorizationService service, final Long id) {
        // With no id the counter steps on, so a counter at 4 gives the record 5.
        if (id == null) {
            return service.counter.incrementAndGet();
        }
        // accumulateAndGet with Math::max raises the counter atomically and never lowers it. After
        // saving id 10, the next save without an id gets 11. An id below the counter, such as 3
        // when the counter is at 10, leaves the counter at 10 and keeps 3 as given.
        service.counter.accumulateAndGet(id, Math::max);
        return id;
    }

    /*
     * Finds the record of that name, ignoring case; null when none.
     */
    private static <T> T findByName(final Collection<T> records, final Function<T, String> nameOf, final String name) {
        // Scans in the collection's iteration order, which for the maps is saved order, and
        // returns the first match.
        for (final T record : records) {
            // A null name matches nothing. A record whose name is null never matches, because
            // equalsIgnoreCase returns false for a null argument.
            if (name != null && name.equalsIgnoreCase(nameOf.apply(record))) {
                return record;
            }
        }
        return null;
    }

    /*
     * A copy of the records in the comparator's order.
     */
    private static <T> List<T> sorted(final Collection<T> records, final Comparator<T> comparator) {
        // Copying first keeps the source collection's order untouched.
        final List<T> list = new ArrayList<>(records);
        // List.sort is stable, so records the comparator treats as equal keep their saved order.
        list.sort(comparator);
        return list;
    }

    /*
     * Adds the member unless the list holds it already.
     */
    private static <T> void addIfAbsent(final List<T> members, final T member) {
        // contains compares with equals, so an equal but distinct object counts as already
        // present.
        if (!members.contains(member)) {
            members.add(member);
        }
    }

    /*
     * Adds the stored records of those names; an unknown name refuses them all.
     */
    private static <T> void addAllByName(final List<T> members, final Collection<T> records, final Function<T, String> nameOf,
            final String[] names, final String kind) {
        // Every name is resolved before any member is added, so one unknown name throws with the
        // list unchanged. For example, {"admin", "nope"} throws on "nope", and "admin" is not
        // added either.
        final List<T> found = new ArrayList<>();
        for (final String name : names) {
            final T record = findByName(records, nameOf, name);
            if (record == null) {
                // The message names the kind and the missing name, as in "No group named nope"; a
                // null name also lands here, since findByName finds nothing for it.
                throw new IllegalArgumentException("No " + kind + " named " + name);
            }
            found.add(record);
        }
        // Names repeated in the array, or differing only in case, resolve to the same record and
        // are added once.
        found.forEach(record -> addIfAbsent(members, record));
    }

    /*
     * Runs the closure's body through LogAspect.traceMethod; a throwable is logged against the join
     * point and rethrown unchanged.
     */
    private static Object trace(final JoinPoint joinPoint, final AroundClosure closure) {
        try {
            // The closure is linked to its join point before LogAspect traces it, and its value is
            // returned as trace's result.
            return LogAspect.aspectOf().traceMethod(closure.linkClosureAndJoinPoint(69648));
        } catch (final Throwable e) {
            // The throwable is logged against the public method's join point before it leaves.
            LogAspect.aspectOf().logErrorFromThrownException(joinPoint, e);
            // throw rethrow(e) tells the compiler this path never returns normally; rethrow always
            // throws, so this throw statement itself never runs.
            throw rethrow(e);
        }
    }

    /*
     * Rethrows any throwable unchecked.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is unchecked, so the
        // original throwable, checked or not, leaves unchanged without being declared.
        throw (T) thrown;
    }
}
